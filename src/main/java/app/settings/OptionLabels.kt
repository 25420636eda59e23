package app.settings

import app.resources.*
import org.jetbrains.compose.resources.StringResource

// The names of the app's languages by their codes, for the language row and sheet of the settings.
object OptionLabels {
    val labels: Map<String, StringResource> by lazy { mapOf("ru" to Res.string.russian, "en" to Res.string.english) }

    fun codeLabels(): Map<String, StringResource> = labels
}
