package app.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The colour schemes that AppUtil.ThemedContent picks by theme name ("light", "dark",
// "light_blue"). The palettes are not in the tree: material3's defaults, with a blue primary for
// "light_blue".
val LightColorScheme = lightColorScheme()
val DarkColorScheme = darkColorScheme()
val LightBlueColorScheme = lightColorScheme(primary = Color(0xFF1E88E5))

// headlineSmall's colour in ThemedContent's typography.
val SubtitleColor = Color(0xFF8A8A8A)

// The app's fonts (inter, oswald) are Compose resources of app/resources; until its generated Res
// holder is built, both families are the platform default.
@Composable
fun primaryFontFamily(): FontFamily = FontFamily.Default

@Composable
fun secondaryFontFamily(): FontFamily = FontFamily.Default

/** The app's own colours beside the material scheme: screen background, dividers, accents. */
data class AppColors(
    val backgroundColor: Color = Color.White,
    val dividerColor: Color = Color(0xFFE0E0E0),
    val accentColor: Color = Color(0xFF1E88E5),
)

val LocalAppColors = staticCompositionLocalOf { AppColors() }
