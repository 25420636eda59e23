package app.css

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** CSS rgba() of the colour, channels 0 to 255 and alpha 0 to 1. */
fun Color.toCss(): String =
    "rgba(${(red * 255).toInt()}, ${(green * 255).toInt()}, ${(blue * 255).toInt()}, $alpha)"

/** sp as px and em as em; an unspecified size has no CSS form. */
fun TextUnit.toCssSize(): String? = when (type) {
    TextUnitType.Sp -> "${value}px"
    TextUnitType.Em -> "${value}em"
    else -> null
}

/** A length already in pixels, such as a shadow offset or blur radius. */
fun Float.brutForceToPixels(): String = "${this}px"

/** The declarations of an inline style attribute, "name: value;" each, space separated. */
fun Map<String, String>.toCssStyle(): String = entries.joinToString(" ") { "${it.key}: ${it.value};" }
