/*
 * Supplies a fixed set of string resource descriptors, each built on demand by a zero-argument
 * function object. The companion object holds one shared instance per string, and each instance
 * carries an index. Calling invoke turns that index into a StringResource with an id and a set of
 * ResourceItem entries. Each entry names a strings file, the language qualifiers under which it
 * applies, and an offset and size that locate the text inside that file. No code here opens either
 * file; the descriptor only records where each text lies.
 */
package app.resources

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each instance builds one string resource, chosen by its index.
@OptIn(InternalResourceApi::class)
class StringResourceProvider2(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), Function0<Any> {

    companion object {
        @JvmField val forCurrentHabit = StringResourceProvider2(0, 0)
        @JvmField val formedHabits = StringResourceProvider2(0, 1)
        /**
         * freq and frequency are separate resources, with the ids freq and frequency, at indexes 2
         * and 3.
         */
        @JvmField val freq = StringResourceProvider2(0, 2)
        @JvmField val frequency = StringResourceProvider2(0, 3)
        @JvmField val goToProfile = StringResourceProvider2(0, 4)
        @JvmField val goToUpdate = StringResourceProvider2(0, 5)
        @JvmField val grantPermission = StringResourceProvider2(0, 6)
        @JvmField val great = StringResourceProvider2(0, 7)
        @JvmField val greatSuper = StringResourceProvider2(0, 8)
        @JvmField val habit = StringResourceProvider2(0, 9)
        @JvmField val habitCategory = StringResourceProvider2(0, 10)
        @JvmField val habitDeclI = StringResourceProvider2(0, 11)
        @JvmField val habitEnded = StringResourceProvider2(0, 12)
        @JvmField val habitFormed = StringResourceProvider2(0, 13)
        @JvmField val habitReminders = StringResourceProvider2(0, 14)
        @JvmField val habitsDeclEk = StringResourceProvider2(0, 15)
        @JvmField val habitsDone = StringResourceProvider2(0, 16)
        @JvmField val habitsForDay = StringResourceProvider2(0, 17)
        @JvmField val habitsForMonth = StringResourceProvider2(0, 18)
        @JvmField val habitsSync = StringResourceProvider2(0, 19)
        @JvmField val hideAttention = StringResourceProvider2(0, 20)
        /**
         * Index 21 selects the only branch that has a single ResourceItem, so this field gives the
         * same text for every language.
         */
        @JvmField val humanitool = StringResourceProvider2(0, 21)
        @JvmField val iWant = StringResourceProvider2(0, 22)
        @JvmField val importantHabit = StringResourceProvider2(0, 23)
        @JvmField val interval = StringResourceProvider2(0, 24)
        @JvmField val language = StringResourceProvider2(0, 25)
        @JvmField val licenseAgreement = StringResourceProvider2(0, 26)
        @JvmField val linkedToAccountDescr = StringResourceProvider2(0, 27)
        @JvmField val linkedToAccountTitle = StringResourceProvider2(0, 28)
        /**
         * Index 29 has no branch of its own, so login is reached only through else. Giving 29 a
         * numbered branch would change what this field returns.
         */
        @JvmField val login = StringResourceProvider2(0, 29)
    }

    /**
     * The index given in the companion object is the only link between a field and the branch that
     * builds its resource, so each field's index must equal its branch number here. Any index not
     * handled by branches 0 to 28 falls to the else branch and yields the login resource. A field
     * given a wrong or new index therefore gets login instead of an error. Every call builds a new
     * StringResource; nothing in this class keeps the result between calls.
     */
    override fun invoke(): Any = when (index) {
        // The item with LanguageQualifier("ru") applies when the language is Russian, and the item
        // with an empty qualifier set is the fallback for every other language. The two items
        // point into different files, so their numbers are unrelated. Here the text starts at 9368
        // with size 77 in values-ru, and at 6129 with size 49 in values.
        0 -> StringResource(
            id = "string:for_current_habit",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9368,
                    size = 77
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6129,
                    size = 49
                )
            )
        )
        
        // In both files, each entry starts one position past the previous entry's offset plus
        // size. for_current_habit's ru entry gives 9368 + 77 = 9445, and this entry begins at
        // 9446. The default file shows the same spacing: 6129 + 49 = 6178, then 6179. An offset
        // edited by hand must keep that spacing with its neighbours.
        1 -> StringResource(
            id = "string:formed_habits",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9446,
                    size = 81
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6179,
                    size = 41
                )
            )
        )
        
        // freq comes after frequency in both files, although its index is lower. frequency's ru
        // entry ends at 9528 + 69 = 9597 and freq starts at 9598. In the default file, 6221 + 41 =
        // 6262 and freq starts at 6263. Branch order follows the index, not the position in the
        // file; only the offset and size decide which text is read.
        2 -> StringResource(
            id = "string:freq",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9598,
                    size = 48
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6263,
                    size = 24
                )
            )
        )
        
        // frequency's entries follow formed_habits: 9446 + 81 = 9527, so 9528 in values-ru, and
        // 6179 + 41 = 6220, so 6221 in values.
        3 -> StringResource(
            id = "string:frequency",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9528,
                    size = 69
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6221,
                    size = 41
                )
            )
        )
        
        // go_to_profile continues directly after freq: 9598 + 48 + 1 = 9647 in values-ru, and 6263
        // + 24 + 1 = 6288 in values.
        4 -> StringResource(
            id = "string:go_to_profile",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9647,
                    size = 65
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6288,
                    size = 41
                )
            )
        )
        
        // The ru entry here has twice the size of the default one (72 against 36). Sizes must be
        // taken from each file on its own and never copied between the two items.
        5 -> StringResource(
            id = "string:go_to_update",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9713,
                    size = 72
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6330,
                    size = 36
                )
            )
        )
        
        // grant_permission ends at 9786 + 84 = 9870, and the next entry, at 9871, is great_super
        // rather than great. Branch 8 therefore points at text stored before that of branch 7.
        6 -> StringResource(
            id = "string:grant_permission",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9786,
                    size = 84
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6367,
                    size = 48
                )
            )
        )
        
        // great starts at 9907 = 9871 + 35 + 1, and habit_category follows at 9941 = 9907 + 33 +
        // 1. The default file keeps the same order: 6416 + 27 + 1 = 6444.
        7 -> StringResource(
            id = "string:great",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9907,
                    size = 33
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6444,
                    size = 21
                )
            )
        )
        
        8 -> StringResource(
            id = "string:great_super",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9871,
                    size = 35
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6416,
                    size = 27
                )
            )
        )
        
        // habit's texts sit after every habits_ entry. habits_sync ends at 10465 + 79 = 10544 and
        // habit starts at 10545; in values, 6822 + 47 + 1 = 6870. Branch 9 therefore points
        // further into both files than branches 10 to 19.
        9 -> StringResource(
            id = "string:habit",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10545,
                    size = 37
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6870,
                    size = 21
                )
            )
        )
        
        // This branch begins the run from index 10 to 19 whose ru offsets rise with the index:
        // 9941, 10012, 10057, 10129, 10206, 10290, 10337, 10377, 10420 and 10465.
        10 -> StringResource(
            id = "string:habit_category",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 9941,
                    size = 70
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6466,
                    size = 42
                )
            )
        )
        
        // habit_decl_i follows habit_category exactly: 9941 + 70 + 1 = 10012 in values-ru, and
        // 6466 + 42 + 1 = 6509 in values.
        11 -> StringResource(
            id = "string:habit_decl_i",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10012,
                    size = 44
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6509,
                    size = 28
                )
            )
        )
        
        12 -> StringResource(
            id = "string:habit_ended",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10057,
                    size = 71
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6538,
                    size = 39
                )
            )
        )
        
        // habit_formed has the largest default size in the run from 10 to 19 (56), and its ru
        // entry starts at 10057 + 71 + 1 = 10129, right after habit_ended.
        13 -> StringResource(
            id = "string:habit_formed",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10129,
                    size = 76
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6578,
                    size = 56
                )
            )
        )
        
        // habit_reminders begins at 10129 + 76 + 1 = 10206 in values-ru, and at 6578 + 56 + 1 =
        // 6635 in values. The ru size of 83 is almost double the default size of 43.
        14 -> StringResource(
            id = "string:habit_reminders",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10206,
                    size = 83
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6635,
                    size = 43
                )
            )
        )
        
        // Index 15 is the habitsDeclEk field. Its entries start at 10206 + 83 + 1 = 10290 and at
        // 6635 + 43 + 1 = 6679.
        15 -> StringResource(
            id = "string:habits_decl_ek",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10290,
                    size = 46
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6679,
                    size = 30
                )
            )
        )
        
        16 -> StringResource(
            id = "string:habits_done",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10337,
                    size = 39
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6710,
                    size = 27
                )
            )
        )
        
        // habits_for_day follows habits_done: 10337 + 39 + 1 = 10377 in values-ru, and 6710 + 27 +
        // 1 = 6738 in values.
        17 -> StringResource(
            id = "string:habits_for_day",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10377,
                    size = 42
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6738,
                    size = 38
                )
            )
        )
        
        // Both items here have size 44, yet their offsets still differ (10420 against 6777), so
        // neither item can stand in for the other.
        18 -> StringResource(
            id = "string:habits_for_month",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10420,
                    size = 44
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6777,
                    size = 44
                )
            )
        )
        
        // habits_sync is the last of the habits_ entries in both files. Its end, 10465 + 79 =
        // 10544, is where habit's text begins.
        19 -> StringResource(
            id = "string:habits_sync",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10465,
                    size = 79
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6822,
                    size = 47
                )
            )
        )
        
        // hide_attention starts at 10545 + 37 + 1 = 10583, after habit. In values-ru, i_want comes
        // next at 10583 + 78 + 1 = 10662, because humanitool has no ru entry to sit between them.
        20 -> StringResource(
            id = "string:hide_attention",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10583,
                    size = 78
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6892,
                    size = 42
                )
            )
        )
        
        // With no qualified item, every language, Russian included, resolves to the entry at 6935
        // with size 34 in values. A Russian text would need a second ResourceItem with
        // LanguageQualifier("ru") that points into values-ru.
        21 -> StringResource(
            id = "string:humanitool",
            items = setOf(
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6935,
                    size = 34
                )
            )
        )
        
        // In values, i_want starts at 6935 + 34 + 1 = 6970, so humanitool's entry sits between
        // hide_attention and i_want. In values-ru, i_want follows hide_attention directly.
        22 -> StringResource(
            id = "string:i_want",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10662,
                    size = 34
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 6970,
                    size = 30
                )
            )
        )
        
        // important_habit starts at 10662 + 34 + 1 = 10697 in values-ru, and at 6970 + 30 + 1 =
        // 7001 in values.
        23 -> StringResource(
            id = "string:important_habit",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10697,
                    size = 63
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7001,
                    size = 43
                )
            )
        )
        
        // interval follows important_habit: 10697 + 63 + 1 = 10761, and 7001 + 43 + 1 = 7045.
        24 -> StringResource(
            id = "string:interval",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10761,
                    size = 40
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7045,
                    size = 28
                )
            )
        )
        
        // language has equal sizes of 28 in both files. It starts at 10761 + 40 + 1 = 10802 and at
        // 7045 + 28 + 1 = 7074.
        25 -> StringResource(
            id = "string:language",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10802,
                    size = 28
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7074,
                    size = 28
                )
            )
        )
        
        // license_agreement follows language: 10802 + 28 + 1 = 10831 in values-ru, and 7074 + 28 +
        // 1 = 7103 in values.
        26 -> StringResource(
            id = "string:license_agreement",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10831,
                    size = 85
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7103,
                    size = 49
                )
            )
        )
        
        // This branch has the largest sizes in the class, 115 in values-ru and 71 in values. Its
        // ru entry ends at 10917 + 115 = 11032, and linked_to_account_title starts at 11033.
        27 -> StringResource(
            id = "string:linked_to_account_descr",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 10917,
                    size = 115
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7153,
                    size = 71
                )
            )
        )
        
        // Index 28 is the last numbered branch. Its entries end at 11033 + 75 = 11108 in values-ru
        // and at 7225 + 63 = 7288 in values. login's offsets of 11327 and 7423 in the else branch
        // leave a span before them that no branch in this class points to.
        28 -> StringResource(
            id = "string:linked_to_account_title",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 11033,
                    size = 75
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7225,
                    size = 63
                )
            )
        )
        
        else -> StringResource(
            id = "string:login",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(LanguageQualifier("ru")),
                    path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                    offset = 11327,
                    size = 29
                ),
                ResourceItem(
                    qualifiers = emptySet(),
                    path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                    offset = 7423,
                    size = 21
                )
            )
        )
    }
}
