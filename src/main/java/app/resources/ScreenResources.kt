/*
 * Maps the names the screens use for strings, icons and labels onto the generated Res accessors,
 * so a screen names a role rather than a resource key. A member written with get() reads its Res
 * accessor again on every access. A Lazy member reads it once, on the first .value, and keeps that
 * object afterwards. The functions return their accessor on each call.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// Holders that the screens name, each member joined to the generated accessor (Res) of the key that
// does its job on its screen.

typealias StringKey = StringResource

object AppStrings {
    val indicatorDescription: StringResource get() = Res.string.collapse_list
    /**
     * A screen has to read .value to get the resource; the lambda runs only on that first read.
     */
    val pickImageLabel: Lazy<StringResource> = lazy { Res.string.upload_image }
    val timeSheetTitle: Lazy<StringResource> = lazy { Res.string.add_time }
}

object AppDrawables {
    val indicatorIcon: DrawableResource get() = Res.drawable.arrow_down
    val selectionIcon: DrawableResource get() = Res.drawable.main_check
    val toggleIcon: DrawableResource get() = Res.drawable.star
    val imageIcon: Lazy<DrawableResource> = lazy { Res.drawable.clip }
    val actionIcon: Lazy<DrawableResource> = lazy { Res.drawable.close_cross }
}

object MoreStrings {
    val actionDescription: Lazy<StringResource> = lazy { Res.string.delete }
}

object DayNames {
    fun all(): StringArrayResource = Res.array.weekdays_short
}

object DaysStrings {
    fun resId(): StringResource = Res.string.apply
}

object DefaultStrings {
    val defaultLabel: StringResource get() = Res.string.not_specified
}

object FilterLabels {
    val ActiveHabits: StringResource get() = Res.string.active_habits
    val ArchivedHabits: StringResource get() = Res.string.archive_habits
}
