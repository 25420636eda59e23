package actions

import android.content.Context
import android.content.Intent

/**
 * A click that needs a [context], by [kind] as app/nav/DispatchLambda.kt numbers it (that class stays
 * out, see the README); its one caller, AuthButtons' share button, builds kind 26: run [onClick], then
 * offer the app's store page to share.
 */
class ContextAction(private val onClick: () -> Unit, private val kind: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (kind == 26) {
            onClick.invoke()
            context.startActivity(Intent.createChooser(Intent().apply { action = Intent.ACTION_SEND; putExtra(Intent.EXTRA_TEXT, "https://www.rustore.ru/catalog/app/com.example.app"); type = "text/plain" }, null))
        }
    }
}
