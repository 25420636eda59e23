/*
 * Maps a small integer index to a Compose Multiplatform StringResource that records where one
 * string key is stored in packed resource files. Each entry has two locations: one tagged with the
 * "ru" language qualifier and one with no qualifiers, each given as a file path, an offset and a
 * length. The companion holds one shared instance per key, each fixing its index at construction.
 * Callers invoke an instance to get a new descriptor, and the resource library can then choose
 * between the two items by qualifier. The only state an instance holds is its immutable index, so
 * instances can be shared freely.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Builds the string resource entry selected by [index], with its Russian and default locations.
 */
@OptIn(InternalResourceApi::class)
class StringResourceSupplier(
    arity: Int,
    @JvmField val index: Int,
) : kotlin.jvm.internal.Lambda<StringResource>(arity), Function0<StringResource> {
    /**
     * Every call builds a new StringResource and a new two-element set, so nothing is cached. Only indexes 0
     * to 28 have their own branch. Index 29 and every other value, negatives included, fall
     * through to the else branch and yield "string:profile_name".
     */
    override fun invoke(): StringResource = when (index) {
        // Each ResourceItem's two Long arguments are its offset and length within the named file.
        // The Russian entry here covers 14437 up to 14510 (14437 + 73), and the default entry
        // covers 9497 up to 9554 (9497 + 57). The two locales store the same key at unrelated
        // positions, so each item carries its own pair of numbers.
        0 -> StringResource("string:no_statistics", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14437L, 73L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9497L, 57L),
        ))

        // Entries within one file follow each other with a gap of one. This Russian item starts at
        // 14511, one past the previous end of 14510. The default item starts at 9555, one past
        // 9554. Changing a length without shifting every later offset in that file would make
        // neighbouring reads overlap or skip data.
        1 -> StringResource("string:not_completed", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14511L, 53L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9555L, 41L),
        ))

        // The same chain holds in both files. The Russian offset is 14511 + 53 + 1 = 14565, and
        // the default offset is 9555 + 41 + 1 = 9597.
        2 -> StringResource("string:not_specified", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14565L, 49L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9597L, 41L),
        ))

        // The Russian length is often larger than the default one (56 against 36 here), but not
        // always: index 7 has 30 against 34, and index 23 has 37 against 41. No fixed ratio
        // between the two locales can be assumed when editing.
        3 -> StringResource("string:not_transfer", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14615L, 56L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9639L, 36L),
        ))

        4 -> StringResource("string:number_confirmation", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14691L, 79L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9691L, 55L),
        ))

        5 -> StringResource("string:on_weekdays", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14771L, 43L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9747L, 35L),
        ))

        6 -> StringResource("string:on_weekend", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14815L, 46L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9783L, 34L),
        ))

        // This is one of the cases where the Russian entry (30) is shorter than the default entry
        // (34). The next Russian offset, 14893, equals 14862 + 30 + 1.
        7 -> StringResource("string:once_every", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14862L, 30L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9818L, 34L),
        ))

        // Even short keys such as this one and "string:or" get both a qualified and an unqualified
        // item. Every branch builds the same two-item shape.
        8 -> StringResource("string:open", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14893L, 32L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9853L, 20L),
        ))

        // The default offset 9874 follows from the previous entry: 9853 + 20 + 1.
        9 -> StringResource("string:or", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14926L, 18L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9874L, 14L),
        ))

        10 -> StringResource("string:other_day", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14945L, 45L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9889L, 37L),
        ))

        // This entry has the largest lengths in the table, 304 and 180 units. The following
        // offsets still fit the chain: 14991 + 304 + 1 = 15296, and 9927 + 180 + 1 = 10108.
        11 -> StringResource("string:permanently_declined", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 14991L, 304L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 9927L, 180L),
        ))

        12 -> StringResource("string:permission_required", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15296L, 83L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10108L, 55L),
        ))

        13 -> StringResource("string:personal_data", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15380L, 57L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10164L, 41L),
        ))

        // The next Russian offset in file order is 15438 + 162 + 1 = 15601. That offset belongs to
        // index 16, not index 15.
        14 -> StringResource("string:phone_already_linked_title", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15438L, 162L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10206L, 106L),
        ))

        // Index order and file order differ here. Index 16 occupies 15601 up to 15817, and this
        // entry starts right after it at 15818. The default file has the same swap: 10313 + 116 +
        // 1 = 10430. Offsets therefore have to be copied per key and cannot be computed from the
        // index.
        15 -> StringResource("string:phone_as_backup", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15818L, 155L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10430L, 75L),
        ))

        // This entry lies before index 15 in both files, even though its index is higher.
        16 -> StringResource("string:phone_as_backup_login_method", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15601L, 216L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10313L, 116L),
        ))

        // The chain resumes here after the swapped pair: 15818 + 155 + 1 = 15974, and 10430 + 75 +
        // 1 = 10506.
        17 -> StringResource("string:phone_long", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 15974L, 54L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10506L, 42L),
        ))

        18 -> StringResource("string:phone_merge_result_descr", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16029L, 204L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10549L, 132L),
        ))

        19 -> StringResource("string:phone_number", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16234L, 40L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10682L, 28L),
        ))

        // The Russian item (149) is nearly twice the length of the default (81), which is another
        // reason each locale keeps its own length.
        20 -> StringResource("string:please_update", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16275L, 149L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10711L, 81L),
        ))

        21 -> StringResource("string:plus", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16425L, 24L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10793L, 20L),
        ))

        22 -> StringResource("string:press_back", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16450L, 34L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10814L, 26L),
        ))

        23 -> StringResource("string:press_forward", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16485L, 37L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10841L, 41L),
        ))

        // The chain holds again: 16485 + 37 + 1 = 16523 for Russian, and 10841 + 41 + 1 = 10883
        // for the default.
        24 -> StringResource("string:press_to_create", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16523L, 171L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10883L, 99L),
        ))

        // The next offsets in file order are 16695 + 60 + 1 = 16756 and 10983 + 36 + 1 = 11020.
        // Both belong to index 27, not index 26.
        25 -> StringResource("string:productivity", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16695L, 60L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 10983L, 36L),
        ))

        // This entry's offsets, 16927 and 11139, lie beyond those of index 27, index 28 and the
        // else branch. Its position in the files comes after entries that have higher indexes.
        26 -> StringResource("string:profile", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16927L, 35L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 11139L, 27L),
        ))

        // Indexes 27 and 28 and the else branch form a run: 16756 + 39 + 1 = 16796, and 16796 + 73
        // + 1 = 16870. The default file follows the same pattern from 11020.
        27 -> StringResource("string:profile_age", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16756L, 39L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 11020L, 23L),
        ))

        // This is the last explicit case. Any index from 29 upward reaches the else branch below.
        28 -> StringResource("string:profile_image", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16796L, 73L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 11044L, 41L),
        ))

        else -> StringResource("string:profile_name", setOf(
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 16870L, 28L),
            ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 11086L, 28L),
        ))
    }

    /**
     * Each field pairs one key with its index, and every field passes arity 0, which matches the
     * no-argument invoke of Function0. Because invoke builds a new StringResource on each call,
     * holding these shared instances does not keep any resource objects alive.
     */
    companion object {
        /**
         * Index 0 selects the first branch of invoke. The field order here follows index order,
         * not the order in the resource files.
         */
        @JvmField val noStatistics: StringResourceSupplier = StringResourceSupplier(0, 0)

        @JvmField val notCompleted: StringResourceSupplier = StringResourceSupplier(0, 1)

        @JvmField val notSpecified: StringResourceSupplier = StringResourceSupplier(0, 2)

        @JvmField val notTransfer: StringResourceSupplier = StringResourceSupplier(0, 3)

        @JvmField val numberConfirmation: StringResourceSupplier = StringResourceSupplier(0, 4)

        @JvmField val onWeekdays: StringResourceSupplier = StringResourceSupplier(0, 5)

        @JvmField val onWeekend: StringResourceSupplier = StringResourceSupplier(0, 6)

        @JvmField val onceEvery: StringResourceSupplier = StringResourceSupplier(0, 7)

        /**
         * This field keeps the key's short name as it stands. It yields "string:open" through
         * index 8.
         */
        @JvmField val open: StringResourceSupplier = StringResourceSupplier(0, 8)

        /**
         * This field yields "string:or" through index 9.
         */
        @JvmField val or: StringResourceSupplier = StringResourceSupplier(0, 9)

        @JvmField val otherDay: StringResourceSupplier = StringResourceSupplier(0, 10)

        /**
         * This field selects the entry with the largest stored lengths.
         */
        @JvmField val permanentlyDeclined: StringResourceSupplier = StringResourceSupplier(0, 11)

        @JvmField val permissionRequired: StringResourceSupplier = StringResourceSupplier(0, 12)

        @JvmField val personalData: StringResourceSupplier = StringResourceSupplier(0, 13)

        /**
         * Indexes 14, 15 and 16 appear here in numeric order, even though the entries for 15 and
         * 16 sit swapped in both files.
         */
        @JvmField val phoneAlreadyLinkedTitle: StringResourceSupplier = StringResourceSupplier(0, 14)

        @JvmField val phoneAsBackup: StringResourceSupplier = StringResourceSupplier(0, 15)

        /**
         * This field yields the key that comes earlier in both files than phoneAsBackup's, even
         * though its index is higher.
         */
        @JvmField val phoneAsBackupLoginMethod: StringResourceSupplier = StringResourceSupplier(0, 16)

        @JvmField val phoneLong: StringResourceSupplier = StringResourceSupplier(0, 17)

        @JvmField val phoneMergeResultDescr: StringResourceSupplier = StringResourceSupplier(0, 18)

        @JvmField val phoneNumber: StringResourceSupplier = StringResourceSupplier(0, 19)

        @JvmField val pleaseUpdate: StringResourceSupplier = StringResourceSupplier(0, 20)

        @JvmField val plus: StringResourceSupplier = StringResourceSupplier(0, 21)

        @JvmField val pressBack: StringResourceSupplier = StringResourceSupplier(0, 22)

        /**
         * This field selects one of the entries where the Russian length is smaller than the
         * default.
         */
        @JvmField val pressForward: StringResourceSupplier = StringResourceSupplier(0, 23)

        @JvmField val pressToCreate: StringResourceSupplier = StringResourceSupplier(0, 24)

        @JvmField val productivity: StringResourceSupplier = StringResourceSupplier(0, 25)

        /**
         * This field selects the entry stored last of those shown, past the profile_age,
         * profile_image and profile_name entries.
         */
        @JvmField val profile: StringResourceSupplier = StringResourceSupplier(0, 26)

        @JvmField val profileAge: StringResourceSupplier = StringResourceSupplier(0, 27)

        @JvmField val profileImage: StringResourceSupplier = StringResourceSupplier(0, 28)

        /**
         * This is the only field that depends on the else branch, because index 29 has no case of
         * its own. Adding a case 29, or changing the else branch, changes what this field yields.
         * Adding a key needs both a new branch in invoke and a new field here with a matching
         * index.
         */
        @JvmField val profileName: StringResourceSupplier = StringResourceSupplier(0, 29)
    }
}
