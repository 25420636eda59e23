package app.settings

import org.jetbrains.compose.resources.StringResource

/** One choice of a settings option list: the [value] it stands for and its label. */
data class OptionItem(val value: Any?, val labelRes: StringResource)
