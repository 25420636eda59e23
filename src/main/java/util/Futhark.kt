package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.koin.mp.KoinPlatform

/** The clipboard helper of the contact sheet (FlashMessageEffect copies the developer's e-mail with it). */
object Futhark {
    /** Puts [text] on the system clipboard, through the Android context that Koin holds. */
    fun copyText(text: String) {
        val context = KoinPlatform.getKoin().get<Context>()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
