package resources

import app.resources.Res
import app.resources.app_name
import app.resources.humanitool_logo
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// The names of the logo header (app/bottomsheet/ContentLambda.kt), joined to the generated
// accessors that do their job: the app's logo and its name.

val Res.drawable.logo: DrawableResource get() = Res.drawable.humanitool_logo
val Res.string.logo_description: StringResource get() = Res.string.app_name
val Res.string.title: StringResource get() = Res.string.app_name
