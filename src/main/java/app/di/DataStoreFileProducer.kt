package app.di

import android.content.Context
import java.io.File

/** The file of the preference store numbered [index], under the app's files directory. */
class DataStoreFileProducer(private val context: Context, private val index: Int) : () -> File {
    override fun invoke(): File {
        val name = when (index) {
            0 -> "preferences"
            1 -> "alarm_storage"
            else -> "storage"
        }
        return File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
    }
}
