/*
 * Maps a small integer index to a Compose Multiplatform resource descriptor for a drawable, font
 * or string, each naming the file or files the resource library reads at runtime. One class serves
 * every resource. Its invoke branches on the index held by the instance, and the companion object
 * exposes one ready instance for each index from 0 to 29. Callers treat an instance as a
 * no-argument function and call it to get the descriptor; nothing is cached, so each call builds a
 * fresh object. String entries point by byte offset and length into shared per-language value
 * files rather than into files of their own.
 */
package app.resources

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each instance builds one generated resource, selected by its index.
@OptIn(InternalResourceApi::class)
class ResourceEntryProvider(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Returns Any because the branches produce three unrelated descriptor types, so callers cast
     * to the type that matches the index they used: FONT_INTER (index 4) yields a FontResource and
     * ABOUT (index 6) a StringResource. Indexes 0 to 3 are drawables, 4 and 5 fonts, and 6 to 29
     * strings. Every call constructs a new descriptor and new sets, so repeated calls do not
     * return the same instance.
     */
    override fun invoke(): Any = when (index) {
        // For drawables the ResourceItem has an empty qualifier set, and its offset and size are
        // both -1, meaning the whole file at the path is the resource and one variant serves every
        // locale.
        0 -> DrawableResource("drawable:textfield_delete_icon", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/drawable/textfield_delete_icon.xml", -1, -1),
        ))
        1 -> DrawableResource("drawable:today_bottom_icon", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/drawable/today_bottom_icon.xml", -1, -1),
        ))
        2 -> DrawableResource("drawable:transparent_logo", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/drawable/transparent_logo.xml", -1, -1),
        ))
        3 -> DrawableResource("drawable:uncheck_x", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/drawable/uncheck_x.xml", -1, -1),
        ))
        // Fonts use the same whole-file form as drawables; only the descriptor type and the key
        // prefix differ, font: here instead of drawable:.
        4 -> FontResource("font:inter", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/font/inter.ttf", -1, -1),
        ))
        5 -> FontResource("font:oswald", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/font/oswald.ttf", -1, -1),
        ))
        // Each string carries two variants. The first is tagged with the ru language qualifier and
        // points into the values-ru file; the second has no qualifiers, points into the default
        // values file and is the fallback for other languages. The two numbers are the byte offset
        // and length inside that file, so the ru text for about starts at 601 and spans 45 bytes,
        // 601 to 645. The offsets differ between the two files because each file is laid out
        // separately.
        6 -> StringResource("string:about", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 601, 45),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 413, 37),
        ))
        // Offsets do not rise with the index. about_us is index 7, yet its ru entry at 572 plus 28
        // ends at 599, before about at 601, so the order inside the files is not the order of
        // these branches. Any change to a file's contents shifts every later offset, and each
        // affected pair here must then be updated.
        7 -> StringResource("string:about_us", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 572, 28),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 384, 28),
        ))
        8 -> StringResource("string:account", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1003, 35),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 639, 27),
        ))
        9 -> StringResource("string:account_delete_error", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 647, 136),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 451, 72),
        ))
        10 -> StringResource("string:account_delete_warning", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 784, 218),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 524, 114),
        ))
        11 -> StringResource("string:achievements", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1039, 48),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 667, 36),
        ))
        12 -> StringResource("string:active_habits", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1088, 65),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 704, 41),
        ))
        13 -> StringResource("string:add_icon", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1154, 56),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 746, 28),
        ))
        14 -> StringResource("string:add_time", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1211, 52),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 775, 28),
        ))
        15 -> StringResource("string:add_to_archive", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1264, 66),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 804, 42),
        ))
        16 -> StringResource("string:add_to_favorites", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1331, 76),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 847, 48),
        ))
        17 -> StringResource("string:after_month", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1408, 47),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 896, 35),
        ))
        18 -> StringResource("string:after_year", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1456, 42),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 932, 34),
        ))
        19 -> StringResource("string:again_en", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1499, 16),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 967, 24),
        ))
        20 -> StringResource("string:age_validate_error", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1516, 86),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 992, 54),
        ))
        // The same pattern appears again: all is index 21 but sits after all_my_habits in both
        // files. In the default file all_my_habits starts at 1082 and runs 41 bytes to 1122, and
        // all starts at 1124.
        21 -> StringResource("string:all", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1716, 19),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1124, 15),
        ))
        22 -> StringResource("string:all_habits", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1603, 50),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1047, 34),
        ))
        23 -> StringResource("string:all_my_habits", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1654, 61),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1082, 41),
        ))
        // app_name has only the unqualified variant, so every locale, ru included, resolves to the
        // single default entry at offset 1140.
        24 -> StringResource("string:app_name", setOf(
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1140, 32),
        ))
        25 -> StringResource("string:apply", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1736, 37),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1173, 21),
        ))
        26 -> StringResource("string:archive_confirmation", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1774, 160),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1195, 80),
        ))
        27 -> StringResource("string:archive_date", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 1935, 80),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1276, 48),
        ))
        // The branch after this one is else, so index 29 and any index outside 0 to 28, whether
        // negative or above 29, yields archive_info. An out-of-range index never throws; it
        // returns that string.
        28 -> StringResource("string:archive_habits", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 2016, 66),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1325, 42),
        ))
        else -> StringResource("string:archive_info", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 2083, 388),
            ResourceItem(setOf(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 1368, 216),
        ))
    }

    companion object {
        /**
         * The index argument, not the field name, selects the branch. A constant paired with the
         * wrong number would silently return another resource, so a new entry needs both a branch
         * and a constant carrying the matching number.
         */
        @JvmField val TEXTFIELD_DELETE_ICON = ResourceEntryProvider(0, 0)
        @JvmField val TODAY_BOTTOM_ICON = ResourceEntryProvider(0, 1)
        @JvmField val TRANSPARENT_LOGO = ResourceEntryProvider(0, 2)
        @JvmField val UNCHECK_X = ResourceEntryProvider(0, 3)
        /**
         * Indexes 4 and 5 are the only font entries, so these two are the only constants whose
         * invoke returns a FontResource.
         */
        @JvmField val FONT_INTER = ResourceEntryProvider(0, 4)
        @JvmField val FONT_OSWALD = ResourceEntryProvider(0, 5)
        /**
         * From here to the end every constant yields a StringResource, and the names follow the
         * keys alphabetically, matching the branch order in invoke.
         */
        @JvmField val ABOUT = ResourceEntryProvider(0, 6)
        @JvmField val ABOUT_US = ResourceEntryProvider(0, 7)
        @JvmField val ACCOUNT = ResourceEntryProvider(0, 8)
        @JvmField val ACCOUNT_DELETE_ERROR = ResourceEntryProvider(0, 9)
        @JvmField val ACCOUNT_DELETE_WARNING = ResourceEntryProvider(0, 10)
        @JvmField val ACHIEVEMENTS = ResourceEntryProvider(0, 11)
        @JvmField val ACTIVE_HABITS = ResourceEntryProvider(0, 12)
        @JvmField val ADD_ICON = ResourceEntryProvider(0, 13)
        @JvmField val ADD_TIME = ResourceEntryProvider(0, 14)
        @JvmField val ADD_TO_ARCHIVE = ResourceEntryProvider(0, 15)
        @JvmField val ADD_TO_FAVORITES = ResourceEntryProvider(0, 16)
        @JvmField val AFTER_MONTH = ResourceEntryProvider(0, 17)
        @JvmField val AFTER_YEAR = ResourceEntryProvider(0, 18)
        @JvmField val AGAIN_EN = ResourceEntryProvider(0, 19)
        @JvmField val AGE_VALIDATE_ERROR = ResourceEntryProvider(0, 20)
        @JvmField val ALL = ResourceEntryProvider(0, 21)
        @JvmField val ALL_HABITS = ResourceEntryProvider(0, 22)
        @JvmField val ALL_MY_HABITS = ResourceEntryProvider(0, 23)
        /**
         * Index 24 is the only string without a ru variant, as its branch shows.
         */
        @JvmField val APP_NAME = ResourceEntryProvider(0, 24)
        @JvmField val APPLY = ResourceEntryProvider(0, 25)
        @JvmField val ARCHIVE_CONFIRMATION = ResourceEntryProvider(0, 26)
        @JvmField val ARCHIVE_DATE = ResourceEntryProvider(0, 27)
        @JvmField val ARCHIVE_HABITS = ResourceEntryProvider(0, 28)
        /**
         * This is the last constant, and its index 29 has no explicit branch; the else arm serves
         * it. A new constant with index 30 would also reach else and get archive_info until a
         * branch for it is added.
         */
        @JvmField val ARCHIVE_INFO = ResourceEntryProvider(0, 29)
    }
}
