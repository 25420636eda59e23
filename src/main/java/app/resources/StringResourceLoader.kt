/*
 * Declares localized string handles. Each is a StringResource whose key names the entry and whose
 * two ResourceItem records point at a byte range inside a compiled .cvr strings file: one under a
 * Russian language qualifier, one with no qualifier. Nothing here reads files. The Compose
 * resources runtime picks the item whose qualifiers match the current environment, falling back to
 * the unqualified one, and reads size bytes starting at offset from that path. The holder opts
 * into InternalResourceApi because these constructors sit behind that marker.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each entry is built on first access: a Russian variant and a default (unqualified) variant.
@OptIn(InternalResourceApi::class)
object StringResourceLoader {
    /**
     * Worked layout: the Russian text spans bytes 11109 to 11174 (66 bytes), and loginByPhone
     * begins at 11176, leaving one byte between records. The default spans 7289 to 7330 and the
     * next begins at 7332, the same one-byte spacing.
     */
    val loginByEmail: StringResource by lazy { StringResource("string:login_by_email", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11109, 66), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7289, 42))) }

    /**
     * Each lazy block runs once. Kotlin's default lazy is synchronized, so concurrent first reads
     * still build a single StringResource.
     */
    val loginByPhone: StringResource by lazy { StringResource("string:login_by_phone", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11176, 70), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7332, 42))) }

    /**
     * Offsets are absolute byte positions, so a change to an earlier record in a .cvr file moves
     * every later one. All numbers for that file must be regenerated together, or lookups read the
     * wrong bytes.
     */
    val loginPersonalData: StringResource by lazy { StringResource("string:login_personal_data", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11247, 79), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7375, 47))) }

    /**
     * The Russian entry starts at 11357 while loginPersonalData ends before 11326 (11247 plus 79),
     * so the bytes between hold records this object does not reference.
     */
    val logout: StringResource by lazy { StringResource("string:logout", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11357, 30), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7445, 26))) }

    /**
     * The two sizes differ (32 against 20 bytes) because each item carries its own length; nothing
     * requires the variants to match.
     */
    val male: StringResource by lazy { StringResource("string:male", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11388, 32), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7472, 20))) }

    /**
     * The first argument is the "string:" prefixed key. The property name is only the camel-case
     * Kotlin handle for it; only the key and the items are passed to StringResource.
     */
    val markedAutomatically: StringResource by lazy { StringResource("string:marked_automatically", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11421, 132), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7493, 88))) }

    /**
     * Declaration order is not file order. merge sits at 11981, just after mergeDisclaimer's range
     * ends (11800 plus 180 is 11980), while the merge_accounts entries declared below come earlier
     * in the file.
     */
    val merge: StringResource by lazy { StringResource("string:merge", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11981, 41), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7885, 21))) }

    /**
     * Starts at 11554, one byte past markedAutomatically's 11421 plus 132. In the default file,
     * 7493 plus 88 gives 7581, and 7582 again skips one byte.
     */
    val mergeAccountsDescr1: StringResource by lazy { StringResource("string:merge_accounts_descr_1", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11554, 98), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7582, 66))) }

    /**
     * Shares a prefix with mergeAccountsDescr1 but is an independent record; 11653 is 11554 plus
     * 98 plus one.
     */
    val mergeAccountsDescr2: StringResource by lazy { StringResource("string:merge_accounts_descr_2", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11653, 146), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7649, 102))) }

    /**
     * With the two descriptions, this entry fills 11554 through 11979 of the Russian file,
     * separated only by single bytes.
     */
    val mergeDisclaimer: StringResource by lazy { StringResource("string:merge_disclaimer", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 11800, 180), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7752, 132))) }

    /**
     * Follows merge: 11981 plus 41 gives 12022, the separator byte before 12023.
     */
    val messageError: StringResource by lazy { StringResource("string:message_error", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12023, 105), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7907, 53))) }

    /**
     * When a locale other than Russian is active, only the second item matches, so its range at
     * 7961 is the one read.
     */
    val messageSuccess: StringResource by lazy { StringResource("string:message_success", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12129, 95), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 7961, 59))) }

    /**
     * Its default item begins at 8021, one byte past messageSuccess's 7961 plus 59.
     */
    val messageToDev: StringResource by lazy { StringResource("string:message_to_dev", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12225, 170), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8021, 110))) }

    /**
     * minus, monthTab and months3Tab run back to back in both files, at 12396, 12426 and 12452 in
     * Russian.
     */
    val minus: StringResource by lazy { StringResource("string:minus", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12396, 29), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8132, 21))) }

    /**
     * Differs from months3Tab only in key and byte range, so swapping their numbers would swap the
     * shown texts without any error.
     */
    val monthTab: StringResource by lazy { StringResource("string:month_tab", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12426, 25), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8154, 21))) }

    /**
     * The key keeps the digit mid-name as months_3_tab, and the property becomes months3Tab.
     */
    val months3Tab: StringResource by lazy { StringResource("string:months_3_tab", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12452, 32), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8176, 28))) }

    /**
     * This property is read as StringResourceLoader.name.
     */
    val name: StringResource by lazy { StringResource("string:name", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12485, 36), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8205, 20))) }

    /**
     * Follows name: 12485 plus 36, plus the separator byte, gives 12522.
     */
    val navigateBack: StringResource by lazy { StringResource("string:navigate_back", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12522, 61), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8226, 41))) }

    /**
     * Here the default item (212 bytes) is larger than the Russian one (176), so neither file's
     * sizes can be inferred from the other.
     */
    val needToStartPerforming: StringResource by lazy { StringResource("string:need_to_start_performing", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12584, 176), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8268, 212))) }

    /**
     * The Russian item spans 275 bytes from 12761, and needsAlarmsPerm starts at 13037, which is
     * 12761 plus 275 plus one.
     */
    val needsAccessAlarms: StringResource by lazy { StringResource("string:needs_access_alarms", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 12761, 275), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8481, 139))) }

    /**
     * Its default item at 8621 follows needsAccessAlarms (8481 plus 139 is 8620) with the one-byte
     * gap.
     */
    val needsAlarmsPerm: StringResource by lazy { StringResource("string:needs_alarms_perm", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13037, 225), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8621, 145))) }

    /**
     * Starts at 13263, just after needsAlarmsPerm's 225-byte Russian record.
     */
    val negativeAge: StringResource by lazy { StringResource("string:negative_age", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13263, 76), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8767, 40))) }

    /**
     * 13340 is 13263 plus 76 plus one.
     */
    val never: StringResource by lazy { StringResource("string:never", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13340, 33), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8808, 21))) }

    /**
     * 13374 is 13340 plus 33 plus one.
     */
    val newHabit: StringResource by lazy { StringResource("string:new_habit", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13374, 53), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8830, 29))) }

    /**
     * Declared before noArchiveHabits but stored later: 14672 in Russian and 9676 in the default
     * file. Both lie past the end of noResults (14262 plus 174 is 14436; 9390 plus 106 is 9496),
     * with unreferenced records between.
     */
    val no: StringResource by lazy { StringResource("string:no", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14672, 18), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9676, 14))) }

    /**
     * Opens the no_ group at 13428, one byte past newHabit's 53-byte record.
     */
    val noArchiveHabits: StringResource by lazy { StringResource("string:no_archive_habits", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13428, 193), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8860, 105))) }

    /**
     * 13622 is 13428 plus 193 plus one.
     */
    val noCurrentHabits: StringResource by lazy { StringResource("string:no_current_habits", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13622, 89), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 8966, 69))) }

    /**
     * 13712 is 13622 plus 89 plus one.
     */
    val noHabits: StringResource by lazy { StringResource("string:no_habits", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13712, 57), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9036, 49))) }

    /**
     * The largest record here: 491 Russian bytes from 13770 end at 14260, and noResults starts at
     * 14262.
     */
    val noNeedToMark: StringResource by lazy { StringResource("string:no_need_to_mark", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 13770, 491), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9086, 303))) }

    /**
     * Last declared handle. A new handle needs another lazy property with its key and both byte
     * ranges taken from the regenerated files.
     */
    val noResults: StringResource by lazy { StringResource("string:no_results", listOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14262, 174), ResourceItem(emptySet(),
            "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9390, 106))) }
}
