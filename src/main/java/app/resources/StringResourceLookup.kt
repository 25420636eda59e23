/*
 * Turns a small integer index into a Compose `StringResource` description, so each named string
 * can be handed around as a function value and built only when asked for. The companion object
 * creates one lookup per string with a fixed index. Calling a lookup runs `invoke`, whose `when`
 * picks the branch for that index and builds a `StringResource` from a key and two
 * `ResourceItem`s. Each item names a .cvr file, a byte offset and a byte size, and the library
 * chooses among the items by their qualifiers. The index is the only field; it is set once at
 * construction, and nothing else is kept between calls.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each instance builds one string resource: a Russian variant and the default one, located by offset and size in the .cvr files.
@OptIn(InternalResourceApi::class)
class StringResourceLookup(val index: Int) : () -> StringResource {
    /**
     * Every call builds a new StringResource with its own sets, so callers that compare or cache results
     * should not expect the same instance twice.
     */
    override fun invoke(): StringResource = when (index) {
        // Index 0 is auth_error. The Russian range starts at 2472 and runs for 66 bytes, so 2538
        // is the first byte past it; the next Russian entry starts at 2539. The default range runs
        // from 1585 for 46 bytes to 1631, and the next default entry starts at 1632. In both files
        // one byte separates consecutive ranges.
        0 -> { StringResource(
            "string:auth_error",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2472, 66
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1585, 46
                ),
            )
        ) }
        // Sizes differ by language: 248 bytes in the Russian file against 108 in the default one.
        // Because of this, offsets in the two files do not line up and each must be kept on its
        // own. Here 2539 + 248 = 2787, and back_previous begins one byte later, at 2788.
        1 -> { StringResource(
            "string:auth_to_save",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2539, 248
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1632, 108
                ),
            )
        ) }
        // In both files the first argument marks which entry is Russian, setOf(LanguageQualifier("ru")), and which is
        // the one the class comment calls the default, an empty set. Swapping the two lists would
        // pair each path with the wrong marker.
        2 -> { StringResource(
            "string:back_previous",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2788, 105
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1741, 49
                ),
            )
        ) }
        // back_to_top ends at 2894 + 63 = 2957 in the Russian file and at 1791 + 35 = 1826 in the
        // default one, so balance starts at 2958 and 1827. Every range here begins one byte past
        // where the previous range in the same file ends. A change in the length of one stored
        // string therefore shifts the offsets of all the strings after it in that file.
        3 -> { StringResource(
            "string:back_to_top",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2894, 63
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1791, 35
                ),
            )
        ) }
        // balance ends at 2958 + 31 = 2989 in the Russian file. The entry stored next is
        // before_creating_en at 2990, which is index 6, not index 5. From here file order and
        // index order part ways for two entries.
        4 -> { StringResource(
            "string:balance",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2958, 31
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1827, 27
                ),
            )
        ) }
        // Index 5 is stored after index 6 in both files. Its offset is 3017 = 2990 + 26 + 1 in the
        // Russian file and 1910 = 1855 + 54 + 1 in the default file. Rewriting these offsets to
        // follow index order would read the bytes of the wrong string.
        5 -> { StringResource(
            "string:before_creating",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3017, 71
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1910, 51
                ),
            )
        ) }
        // before_creating_en is the only key in this class whose Russian item, at 26 bytes, is
        // smaller than its default item, at 54. It is stored first of the before_creating pair, so
        // its ranges end at 3015 and 1908.
        6 -> { StringResource(
            "string:before_creating_en",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    2990, 26
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1855, 54
                ),
            )
        ) }
        // by_providing and by_providing_email are swapped in the same way as indexes 5 and 6.
        // by_providing starts at 3089 + 154 + 1 = 3244 and 1962 + 102 + 1 = 2065, after the range
        // of index 8.
        7 -> { StringResource(
            "string:by_providing",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3244, 152
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2065, 104
                ),
            )
        ) }
        // by_providing_email, index 8, is the earlier of the pair in each file. Its Russian range
        // covers 3089 to 3242 and its default range covers 1962 to 2063.
        8 -> { StringResource(
            "string:by_providing_email",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3089, 154
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    1962, 102
                ),
            )
        ) }
        // File order matches index order again from this entry on: 3244 + 152 + 1 = 3397 and 2065
        // + 104 + 1 = 2170. The indices themselves follow the keys' sorted order, with the
        // underscore sorting before letters, as in can_request_new_code before cancel_def.
        9 -> { StringResource(
            "string:can_request_new_code",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3397, 104
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2170, 68
                ),
            )
        ) }
        // can_tomorrow reads 52 bytes from 3502 in the Russian file and 48 bytes from 2239 in the
        // default one. The first of these ends at 3553, just before cancel_def at 3555.
        10 -> { StringResource(
            "string:can_tomorrow",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3502, 52
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2239, 48
                ),
            )
        ) }
        // cancel_def and cancel_verb, index 12, are separate keys with separate ranges: 3555 + 34
        // + 1 = 3590 is where cancel_verb's Russian bytes begin. Asking for one of them never
        // yields the other's text.
        11 -> { StringResource(
            "string:cancel_def",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3555, 34
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2288, 26
                ),
            )
        ) }
        // cancel_verb ends at 3632 and 2341; the next pair of offsets, 3634 and 2343, belongs to
        // cant_edit_inactive.
        12 -> { StringResource(
            "string:cancel_verb",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3590, 43
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2315, 27
                ),
            )
        ) }
        // cant_edit_inactive covers 130 Russian bytes, 3634 to 3763, and 78 default bytes, 2343 to
        // 2420.
        13 -> { StringResource(
            "string:cant_edit_inactive",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3634, 130
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2343, 78
                ),
            )
        ) }
        // cant_undone starts at 3765 and 2422; 3765 + 111 = 3876 and 2422 + 67 = 2489, one byte
        // before certain_days.
        14 -> { StringResource(
            "string:cant_undone",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3765, 111
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2422, 67
                ),
            )
        ) }
        // certain_days spans 80 bytes from 3877 and 52 bytes from 2490.
        15 -> { StringResource(
            "string:certain_days",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3877, 80
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2490, 52
                ),
            )
        ) }
        // check_as_completed: 3958 + 90 + 1 = 4049 and 2543 + 50 + 1 = 2594 give the starts of
        // choose_habit, the next key in both files.
        16 -> { StringResource(
            "string:check_as_completed",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    3958, 90
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2543, 50
                ),
            )
        ) }
        // choose_habit has 64 Russian and 40 default bytes. The same pair of sizes appears for
        // create_habit, but the offsets differ, so the two must not be merged into one branch.
        17 -> { StringResource(
            "string:choose_habit",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4049, 64
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2594, 40
                ),
            )
        ) }
        // choose_icon reads from 4114 and 2635 and ends at 4172 and 2669.
        18 -> { StringResource(
            "string:choose_icon",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4114, 59
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2635, 35
                ),
            )
        ) }
        // collapse_list: 4174 for 61 bytes and 2671 for 41 bytes.
        19 -> { StringResource(
            "string:collapse_list",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4174, 61
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2671, 41
                ),
            )
        ) }
        // complete_account_deletion has the second-largest Russian range in this class at 173
        // bytes, after auth_to_save's 248. It ends at 4408, so completed starts at 4410.
        20 -> { StringResource(
            "string:complete_account_deletion",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4236, 173
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2713, 89
                ),
            )
        ) }
        // completed is a key of its own, distinct from complete_account_deletion and
        // check_as_completed. It reads 49 bytes from 4410 and 29 bytes from 2803.
        21 -> { StringResource(
            "string:completed",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4410, 49
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2803, 29
                ),
            )
        ) }
        // confirm_delete covers 4460 to 4585 and 2833 to 2910.
        22 -> { StringResource(
            "string:confirm_delete",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4460, 126
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2833, 78
                ),
            )
        ) }
        // confirm_merge: 4587 + 89 = 4676 and 2912 + 49 = 2961, each one byte before
        // confirm_pending_habits_merge.
        23 -> { StringResource(
            "string:confirm_merge",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4587, 89
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2912, 49
                ),
            )
        ) }
        // confirm_pending_habits_merge reads 132 bytes from 4677 and 88 bytes from 2962.
        24 -> { StringResource(
            "string:confirm_pending_habits_merge",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4677, 132
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    2962, 88
                ),
            )
        ) }
        // contact_developers starts at 4810 and 3051 and ends at 4895 and 3100.
        25 -> { StringResource(
            "string:contact_developers",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4810, 86
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    3051, 50
                ),
            )
        ) }
        // continue_text spans 49 bytes from 4897 and 33 bytes from 3102.
        26 -> { StringResource(
            "string:continue_text",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4897, 49
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    3102, 33
                ),
            )
        ) }
        // continue_without_login: 4947 + 82 + 1 = 5030 and 3136 + 62 + 1 = 3199, the starts of
        // create_date.
        27 -> { StringResource(
            "string:continue_without_login",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    4947, 82
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    3136, 62
                ),
            )
        ) }
        // Index 28 is the last explicit branch. create_date ends at 5084 and 3237, and the `else`
        // branch below reads from 5086 and 3239.
        28 -> { StringResource(
            "string:create_date",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    5030, 55
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    3199, 39
                ),
            )
        ) }
        else -> { StringResource(
            "string:create_habit",
            setOf(
                ResourceItem(
                    setOf(LanguageQualifier("ru")),
                    "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    5086, 64
                ),
                ResourceItem(
                    setOf(),
                    "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    3239, 40
                ),
            )
        ) }
    }

    /**
     * Holds one lookup per key, created once with the companion object. Creating a lookup only
     * stores its index; no `StringResource` exists until the lookup is called. Each property's
     * index must equal the `when` branch of its key, or the property returns another string's
     * text.
     */
    companion object {
        /**
         * Calling authError() runs `invoke` with index 0 and returns the auth_error resource.
         */
        val authError = StringResourceLookup(0)
        val authToSave = StringResourceLookup(1)
        val backPrevious = StringResourceLookup(2)
        val backToTop = StringResourceLookup(3)
        val balance = StringResourceLookup(4)
        /**
         * beforeCreating uses 5 and beforeCreatingEn uses 6, matching the branch order. The
         * swapped order applies only to the byte offsets inside the files.
         */
        val beforeCreating = StringResourceLookup(5)
        val beforeCreatingEn = StringResourceLookup(6)
        /**
         * byProviding is 7 and byProvidingEmail is 8, following the branches, even though the
         * bytes for 8 come first in each file.
         */
        val byProviding = StringResourceLookup(7)
        val byProvidingEmail = StringResourceLookup(8)
        val canRequestNewCode = StringResourceLookup(9)
        val canTomorrow = StringResourceLookup(10)
        val cancelDef = StringResourceLookup(11)
        /**
         * cancelVerb, 12, and cancelDef, 11, are separate lookups, so each reaches only its own
         * branch.
         */
        val cancelVerb = StringResourceLookup(12)
        val cantEditInactive = StringResourceLookup(13)
        val cantUndone = StringResourceLookup(14)
        val certainDays = StringResourceLookup(15)
        val checkAsCompleted = StringResourceLookup(16)
        val chooseHabit = StringResourceLookup(17)
        val chooseIcon = StringResourceLookup(18)
        val collapseList = StringResourceLookup(19)
        val completeAccountDeletion = StringResourceLookup(20)
        val completed = StringResourceLookup(21)
        val confirmDelete = StringResourceLookup(22)
        val confirmMerge = StringResourceLookup(23)
        val confirmPendingHabitsMerge = StringResourceLookup(24)
        val contactDevelopers = StringResourceLookup(25)
        val continueText = StringResourceLookup(26)
        val continueWithoutLogin = StringResourceLookup(27)
        /**
         * createDate, 28, is the highest index that has a branch of its own.
         */
        val createDate = StringResourceLookup(28)
        /**
         * createHabit uses 29, which has no branch and falls to `else`. Any other index outside 0
         * to 28, such as 30 or -1, would also produce create_habit rather than an error. A new
         * string therefore needs its own branch before `else` for its lookup to return it.
         */
        val createHabit = StringResourceLookup(29)
    }
}
