package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

/** Typeface lookup by family, weight and style (0 normal, 1 italic), as PlatformServices gives it. */
interface FontResolver {
    fun resolveFamily(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface
    fun resolveDefault(weight: FontWeight, style: Int): Typeface
}

/** Typeface style flags: bold from weight 600 up, italic for style 1. */
fun resolveDirectionFlags(weight: FontWeight, style: Int): Int {
    val bold = weight >= FontWeight.W600
    val italic = style == 1
    return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
}
