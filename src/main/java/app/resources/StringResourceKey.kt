/*
 * Maps thirty named keys to Compose Multiplatform StringResource descriptors, whose items point
 * into a Russian-qualified strings .cvr file and a default one. Each companion value is a
 * zero-argument function object that holds a fixed index. Calling it runs invoke, whose when
 * expression turns that index into a StringResource carrying an id and its locale-tagged items.
 * The resource loader then picks the item whose qualifiers fit the current locale and uses the
 * unqualified item otherwise. A companion index and its when branch must stay paired by hand,
 * because nothing else links a key name to its resource id.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Builds the string resource selected by [index] each time it is invoked. */
@OptIn(InternalResourceApi::class)
class StringResourceKey(
    arity: Int,
    val index: Int,
) : Lambda<StringResource>(arity), Function0<StringResource> {
    /**
     * The when expression is the only place an index becomes a resource. Indexes 0 through 28 each
     * have their own branch. Every other Int, including negatives and values past 29, falls to
     * else and yields string:find_icon. For example, invoke on a key built with index 30, or with
     * index -1, returns a resource with the same id and items as findIcon.
     */
    override fun invoke(): StringResource =
        when (index) {
            // The branches list the ru-qualified item first and the unqualified item second. The
            // qualifier set lets the loader choose the Russian file for a Russian locale, while
            // the empty set marks the default used everywhere else. The two Ints after each path
            // are ResourceItem's offset and size, which locate this entry inside that .cvr file.
            // They have to agree with the generated file, or the wrong text or a read error
            // results.
            0 -> StringResource(
id = "string:editing_habit",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7015, 81),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 4604, 41),
))
// The two .cvr files are laid out independently, so the ru and default numbers for one id differ.
// Each pair must be checked against its own file rather than copied from the other item.
1 -> StringResource(
id = "string:email",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7981, 29),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5238, 21),
))
2 -> StringResource(
id = "string:email_already_linked_title",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7097, 154),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 4646, 110),
))
3 -> StringResource(
id = "string:email_as_backup",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7445, 151),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 4878, 71),
))
// The id string is what ties this descriptor to its entry. The Kotlin key name in the companion is
// only a label and is never compared with the id.
4 -> StringResource(
id = "string:email_as_backup_login_method",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7252, 192),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 4757, 120),
))
5 -> StringResource(
id = "string:email_confirmation",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7597, 78),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 4950, 50),
))
6 -> StringResource(
id = "string:email_long",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7676, 46),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5001, 42),
))
7 -> StringResource(
id = "string:email_merge_result_descr",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7723, 196),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5044, 132),
))
8 -> StringResource(
id = "string:email_validate_error",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 7920, 60),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5177, 60),
))
9 -> StringResource(
id = "string:empty_message",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8011, 97),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5260, 53),
))
10 -> StringResource(
id = "string:enable",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8109, 38),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5314, 22),
))
// Unlike its neighbours, string:english has a single unqualified item. Every locale, Russian
// included, therefore resolves to the text in the default file.
11 -> StringResource(
id = "string:english",
items = listOf(
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5337, 27),
))
12 -> StringResource(
id = "string:enter_code",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8148, 46),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5365, 34),
))
13 -> StringResource(
id = "string:enter_correct_code",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8195, 82),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5400, 50),
))
14 -> StringResource(
id = "string:enter_correct_phone",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8278, 111),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5451, 63),
))
15 -> StringResource(
id = "string:enter_correct_sms_code",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8390, 98),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5515, 62),
))
// Related ids such as enter_email and enter_correct_phone are separate branches with separate
// entries, so changing one never changes the others.
16 -> StringResource(
id = "string:enter_email",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8489, 55),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5578, 35),
))
17 -> StringResource(
id = "string:enter_incoming_call_digits",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8545, 154),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5614, 94),
))
18 -> StringResource(
id = "string:enter_it",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8700, 84),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5709, 44),
))
19 -> StringResource(
id = "string:enter_name",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8785, 82),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5754, 42),
))
20 -> StringResource(
id = "string:enter_phone",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8868, 75),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5797, 51),
))
21 -> StringResource(
id = "string:enter_sms_code",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 8944, 62),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5849, 42),
))
// Branches are ordered by id, not by position in the files. string:every has a higher offset than
// every_day and every_decl in both files, so offsets do not rise steadily down this list and
// cannot be used to infer where a neighbouring entry sits.
22 -> StringResource(
id = "string:every",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9088, 29),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5949, 21),
))
23 -> StringResource(
id = "string:every_day",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9007, 45),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5892, 29),
))
24 -> StringResource(
id = "string:every_decl",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9053, 34),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5922, 26),
))
25 -> StringResource(
id = "string:feedback_email",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9118, 78),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 5971, 46),
))
26 -> StringResource(
id = "string:female",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9197, 34),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 6018, 22),
))
27 -> StringResource(
id = "string:filter",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9232, 30),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 6041, 22),
))
// Index 28 is the last explicit branch. The else below serves index 29, the findIcon key, as well
// as any index that has no branch of its own.
28 -> StringResource(
id = "string:find_habit",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9263, 54),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 6064, 34),
))
else -> StringResource(
id = "string:find_icon",
items = listOf(
ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 9318, 49),
ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 6099, 29),
))
        }

    /**
     * The companion values are created once, when the companion object is initialised, so each key
     * is one shared function object for the whole program. The arity of 0 passed to Lambda matches
     * the Function0 interface, since invoke takes no arguments.
     */
    companion object {
        /**
         * Indexes run from 0 to 29 in the same alphabetical order as the resource ids. Inserting a
         * key in the middle therefore means renumbering every later index here and the matching
         * branches in invoke together. Otherwise names and ids drift apart without any error.
         */
        val editingHabit = StringResourceKey(arity = 0, index = 0)

        val email = StringResourceKey(arity = 0, index = 1)

        val emailAlreadyLinkedTitle = StringResourceKey(arity = 0, index = 2)

        val emailAsBackup = StringResourceKey(arity = 0, index = 3)

        val emailAsBackupLoginMethod = StringResourceKey(arity = 0, index = 4)

        val emailConfirmation = StringResourceKey(arity = 0, index = 5)

        val emailLong = StringResourceKey(arity = 0, index = 6)

        val emailMergeResultDescr = StringResourceKey(arity = 0, index = 7)

        val emailValidateError = StringResourceKey(arity = 0, index = 8)

        val emptyMessage = StringResourceKey(arity = 0, index = 9)

        val enable = StringResourceKey(arity = 0, index = 10)

        /**
         * english is the only key whose resource has no Russian entry, so it reads the same in
         * every locale.
         */
        val english = StringResourceKey(arity = 0, index = 11)

        val enterCode = StringResourceKey(arity = 0, index = 12)

        val enterCorrectCode = StringResourceKey(arity = 0, index = 13)

        val enterCorrectPhone = StringResourceKey(arity = 0, index = 14)

        val enterCorrectSmsCode = StringResourceKey(arity = 0, index = 15)

        val enterEmail = StringResourceKey(arity = 0, index = 16)

        val enterIncomingCallDigits = StringResourceKey(arity = 0, index = 17)

        val enterIt = StringResourceKey(arity = 0, index = 18)

        val enterName = StringResourceKey(arity = 0, index = 19)

        /**
         * enterPhone and enterSmsCode sit next to each other at 20 and 21, as their ids do in
         * invoke. Swapping the indexes would silently swap the two texts.
         */
        val enterPhone = StringResourceKey(arity = 0, index = 20)

        val enterSmsCode = StringResourceKey(arity = 0, index = 21)

        val every = StringResourceKey(arity = 0, index = 22)

        val everyDay = StringResourceKey(arity = 0, index = 23)

        val everyDecl = StringResourceKey(arity = 0, index = 24)

        val feedbackEmail = StringResourceKey(arity = 0, index = 25)

        val female = StringResourceKey(arity = 0, index = 26)

        val filter = StringResourceKey(arity = 0, index = 27)

        val findHabit = StringResourceKey(arity = 0, index = 28)

        /**
         * findIcon is reached through the else branch rather than a branch of its own. It keeps
         * working only while it is the highest index and no explicit branch takes 29. A new key
         * added at 30 without a new branch would also return string:find_icon.
         */
        val findIcon = StringResourceKey(arity = 0, index = 29)
            }
        }
