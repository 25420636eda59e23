/*
 * Maps a small integer index to a Compose StringResource description for one UI string. Each
 * supplier instance stores one index, and invoking it runs a when expression that builds a new
 * StringResource whose items point into two strings files: one qualified with the "ru" language
 * and one unqualified. The companion object creates one shared supplier per string, each with
 * arity 0 and an index from 0 to 29, so callers take a field such as save and call it with no
 * arguments. The only state is the immutable index, and nothing is cached, so every call allocates
 * the resource and its item set again. The index in each companion field, the branch it selects
 * and the id inside that branch must stay aligned, because nothing checks them against each other.
 */
package app.resources

import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Builds a fresh string resource entry for the given index, with the "ru" variant and the default variant.
@OptIn(InternalResourceApi::class)
class ResourceEntrySupplier(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity),
    Function0<Any> {
    /**
     * Takes no arguments and reads only index, so calling the same supplier twice yields two
     * separately built StringResource objects with identical content. The declared return type is
     * Any to match Function0<Any>, so callers must cast the result to StringResource. Besides
     * building objects, the call has no side effects.
     */
    override operator fun invoke(): Any {
        // Indexes 0 through 28 each have their own branch. Every other value lands in the else
        // branch, which yields string:size_limit_exceeded: 29 (used by sizeLimitExceeded), but
        // also any negative number or any number above 29. For example, an index of 42 quietly
        // returns size_limit_exceeded instead of failing, so a wrong index is not reported.
        return when (index) {
            // Index 0, used by profileSex. Each branch lists the ru item first and the unqualified
            // item second, but the set's listing order is not what selects an item; the qualifiers
            // are. Here the ru range starts at offset 16899 and, with size 27, ends at 16926,
            // while the default range runs from 11115 to 11138 in the other file.
            0 -> StringResource(
                id = "string:profile_sex",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 16899L,
                        size = 27L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11115L,
                        size = 23L
                    )
                )
            )
            // Index 1, used by programs. The ru range is 16963 to 17003 and the default range is
            // 11167 to 11195. The next branch starts at 17004 and 11196, one past each of these
            // ends, and most neighbouring branches below keep that same one-position spacing.
            1 -> StringResource(
                id = "string:programs",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 16963L,
                        size = 40L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11167L,
                        size = 28L
                    )
                )
            )
            // Index 2, used by questionIfApplyToCurrentDay. The ru range is 17004 to 17136 and the
            // default range is 11196 to 11276. If either size here changes, rate_app, which starts
            // at 17137 and 11277, no longer follows directly after this entry.
            2 -> StringResource(
                id = "string:question_if_apply_to_current_day",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17004L,
                        size = 132L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11196L,
                        size = 80L
                    )
                )
            )
            // Index 3, used by rateApp. The ru range 17137 plus 64 ends at 17201, and the default
            // range 11277 plus 40 ends at 11317. Both ends are one below the starts of
            // receive_call.
            3 -> StringResource(
                id = "string:rate_app",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17137L,
                        size = 64L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11277L,
                        size = 40L
                    )
                )
            )
            // Index 4, used by receiveCall. At 152 ru and 104 default, its sizes are the largest
            // in this when expression. The ranges run from 17202 to 17354 and from 11318 to 11422.
            4 -> StringResource(
                id = "string:receive_call",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17202L,
                        size = 152L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11318L,
                        size = 104L
                    )
                )
            )
            // Index 5, used by reminderByTime. The ru range is 17355 to 17435 and the default
            // range is 11423 to 11471, each ending one before the repetitions entry begins.
            5 -> StringResource(
                id = "string:reminder_by_time",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17355L,
                        size = 80L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11423L,
                        size = 48L
                    )
                )
            )
            // Index 6, used by repetitions. The ru range is 17436 plus 47, ending at 17483, and
            // the default range is 11472 plus 35, ending at 11507.
            6 -> StringResource(
                id = "string:repetitions",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17436L,
                        size = 47L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11472L,
                        size = 35L
                    )
                )
            )
            // Index 7, used by requestError. This is the only branch whose ru and default sizes
            // are equal, 41 each, giving ranges 17484 to 17525 and 11508 to 11549.
            7 -> StringResource(
                id = "string:request_error",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17484L,
                        size = 41L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11508L,
                        size = 41L
                    )
                )
            )
            // Index 8, used by requestNewCode. The ru range is 17526 to 17598 and the default
            // range is 11550 to 11598, so both happen to end at an offset numbered 598 in their
            // own file.
            8 -> StringResource(
                id = "string:request_new_code",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17526L,
                        size = 72L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11550L,
                        size = 48L
                    )
                )
            )
            // Index 9, used by requiresHabits. The ru range is 17599 plus 127, ending at 17726,
            // and the default range is 11599 plus 83, ending at 11682.
            9 -> StringResource(
                id = "string:requires_habits",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17599L,
                        size = 127L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11599L,
                        size = 83L
                    )
                )
            )
            // Index 10, used by resetIconSelection. Its ru range ends at 17811 and its default
            // range at 11739. The entries that follow at 17812 and 11740 belong to index 12,
            // resume_confirmation, not to index 11.
            10 -> StringResource(
                id = "string:reset_icon_selection",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17727L,
                        size = 84L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11683L,
                        size = 56L
                    )
                )
            )
            // Index 11, used by resume. The indexes follow the ids, but the offsets do not: resume
            // sits after both confirmation entries. The ru range starts at 18041, right after
            // resume_edit_confirmation ends at 17928 plus 112 equals 18040. The default range
            // starts at 11869, after 11808 plus 60 equals 11868.
            11 -> StringResource(
                id = "string:resume",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18041L,
                        size = 62L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11869L,
                        size = 30L
                    )
                )
            )
            // Index 12, used by resumeConfirmation. The ru range is 17812 to 17927 and the default
            // range is 11740 to 11807. Its offsets are lower than those of index 11, as explained
            // at the resume branch.
            12 -> StringResource(
                id = "string:resume_confirmation",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17812L,
                        size = 115L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11740L,
                        size = 67L
                    )
                )
            )
            // Index 13, used by resumeEditConfirmation. The ru range is 17928 to 18040 and the
            // default range is 11808 to 11868. It ends exactly one before resume begins in both
            // files.
            13 -> StringResource(
                id = "string:resume_edit_confirmation",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 17928L,
                        size = 112L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11808L,
                        size = 60L
                    )
                )
            )
            // Index 14, used by returnToList. Its offsets pick up after resume: 18041 plus 62
            // gives 18103, so this entry starts at 18104, and 11869 plus 30 gives 11899, so the
            // default entry starts at 11900.
            14 -> StringResource(
                id = "string:return_to_list",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18104L,
                        size = 62L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11900L,
                        size = 46L
                    )
                )
            )
            // Index 15, used by rightsReserved. The ru range ends at 18238, and the next ru entry
            // in offset order is save_for_current_and_next at 18239. The default range ends at
            // 11998, just before russian at 11999.
            15 -> StringResource(
                id = "string:rights_reserved",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18167L,
                        size = 71L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11947L,
                        size = 51L
                    )
                )
            )
            // Index 16, used by russian, is the only branch with a single item and no ru-qualified
            // entry. That unqualified item, offsets 11999 to 12034, is therefore the only
            // candidate, whatever the locale.
            16 -> StringResource(
                id = "string:russian",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 11999L,
                        size = 35L
                    )
                )
            )
            // Index 17, used by save. Like resume, it is out of offset order: its ru range starts
            // at 18464, after save_for_next_only ends at 18463. Its default range starts at 12156,
            // after 12105 plus 50 equals 12155.
            17 -> StringResource(
                id = "string:save",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18464L,
                        size = 36L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12156L,
                        size = 20L
                    )
                )
            )
            // Index 18, used by saveForCurrentAndNext. The ru range is 18239 to 18360 and the
            // default range is 12035 to 12104, placing it right after rights_reserved in the ru
            // file and after russian in the default file.
            18 -> StringResource(
                id = "string:save_for_current_and_next",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18239L,
                        size = 121L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12035L,
                        size = 69L
                    )
                )
            )
            // Index 19, used by saveForNextOnly. The ru range is 18361 to 18463 and the default
            // range is 12105 to 12155. Both end one before save starts.
            19 -> StringResource(
                id = "string:save_for_next_only",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18361L,
                        size = 102L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12105L,
                        size = 50L
                    )
                )
            )
            // Index 20, used by savingDataError. It starts at 18501 and 12177, one past the ends
            // of save at 18464 plus 36 and 12156 plus 20. The ru size of 133 is more than double
            // the default size of 65.
            20 -> StringResource(
                id = "string:saving_data_error",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18501L,
                        size = 133L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12177L,
                        size = 65L
                    )
                )
            )
            // Index 21, used by selectCategory. The ru range is 18635 to 18730 and the default
            // range is 12243 to 12294.
            21 -> StringResource(
                id = "string:select_category",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18635L,
                        size = 95L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12243L,
                        size = 51L
                    )
                )
            )
            // Index 22, used by selectDate. The ru range is 18731 plus 51, ending at 18782, and
            // the default range is 12295 plus 35, ending at 12330.
            22 -> StringResource(
                id = "string:select_date",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18731L,
                        size = 51L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12295L,
                        size = 35L
                    )
                )
            )
            // Index 23, used by selectedLang. The ru range is 18783 to 18824 and the default range
            // is 12331 to 12364.
            23 -> StringResource(
                id = "string:selected_lang",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18783L,
                        size = 41L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12331L,
                        size = 33L
                    )
                )
            )
            // Index 24, used by send. Its sizes, 36 and 20, match those of save, giving ranges
            // 18825 to 18861 and 12365 to 12385.
            24 -> StringResource(
                id = "string:send",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18825L,
                        size = 36L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12365L,
                        size = 20L
                    )
                )
            )
            // Index 25, used by sentCode. The ru range is 18862 to 18923 and the default range is
            // 12386 to 12435.
            25 -> StringResource(
                id = "string:sent_code",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18862L,
                        size = 61L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12386L,
                        size = 49L
                    )
                )
            )
            // Index 26, used by settings. The ru range is 18924 plus 40, ending at 18964, and the
            // default range is 12436 plus 28, ending at 12464.
            26 -> StringResource(
                id = "string:settings",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18924L,
                        size = 40L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12436L,
                        size = 28L
                    )
                )
            )
            // Index 27, used by shareApp. The ru range is 18965 to 19042 and the default range is
            // 12465 to 12506.
            27 -> StringResource(
                id = "string:share_app",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 18965L,
                        size = 77L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12465L,
                        size = 41L
                    )
                )
            )
            // Index 28, used by showList, is the last explicit branch, with ranges 19043 to 19112
            // and 12507 to 12544. The else branch after it starts at 19113 and 12545. Adding a
            // string means adding a numbered branch before the else, because the else case is
            // reached by every index without its own branch.
            28 -> StringResource(
                id = "string:show_list",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 19043L,
                        size = 69L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12507L,
                        size = 37L
                    )
                )
            )
            else -> StringResource(
                id = "string:size_limit_exceeded",
                items = setOf(
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        qualifiers = setOf(LanguageQualifier("ru")),
                        offset = 19113L,
                        size = 83L
                    ),
                    ResourceItem(
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        qualifiers = emptySet(),
                        offset = 12545L,
                        size = 55L
                    )
                )
            )
        }
    }

    /**
     * Creates one supplier per string when the companion is initialised, so the fields are shared
     * and never replaced. Each passes 0 as the arity, matching Function0's empty parameter list,
     * and an index equal to its position in declaration order. Giving two fields the same index
     * would make them return the same string.
     */
    companion object {
        @JvmField
        val profileSex = ResourceEntrySupplier(0, 0)

        /**
         * Index 1 selects the programs branch. Changing it would make this field return the
         * resource of whichever branch carries the new number.
         */
        @JvmField
        val programs = ResourceEntrySupplier(0, 1)

        @JvmField
        val questionIfApplyToCurrentDay = ResourceEntrySupplier(0, 2)

        @JvmField
        val rateApp = ResourceEntrySupplier(0, 3)

        @JvmField
        val receiveCall = ResourceEntrySupplier(0, 4)

        @JvmField
        val reminderByTime = ResourceEntrySupplier(0, 5)

        @JvmField
        val repetitions = ResourceEntrySupplier(0, 6)

        @JvmField
        val requestError = ResourceEntrySupplier(0, 7)

        @JvmField
        val requestNewCode = ResourceEntrySupplier(0, 8)

        @JvmField
        val requiresHabits = ResourceEntrySupplier(0, 9)

        @JvmField
        val resetIconSelection = ResourceEntrySupplier(0, 10)

        /**
         * Index 11 selects the resume branch, whose offsets are placed after those of indexes 12
         * and 13.
         */
        @JvmField
        val resume = ResourceEntrySupplier(0, 11)

        @JvmField
        val resumeConfirmation = ResourceEntrySupplier(0, 12)

        @JvmField
        val resumeEditConfirmation = ResourceEntrySupplier(0, 13)

        @JvmField
        val returnToList = ResourceEntrySupplier(0, 14)

        @JvmField
        val rightsReserved = ResourceEntrySupplier(0, 15)

        /**
         * Index 16 reaches the only branch without a ru item.
         */
        @JvmField
        val russian = ResourceEntrySupplier(0, 16)

        /**
         * Index 17 selects save, whose offsets come after those of indexes 18 and 19.
         */
        @JvmField
        val save = ResourceEntrySupplier(0, 17)

        @JvmField
        val saveForCurrentAndNext = ResourceEntrySupplier(0, 18)

        @JvmField
        val saveForNextOnly = ResourceEntrySupplier(0, 19)

        @JvmField
        val savingDataError = ResourceEntrySupplier(0, 20)

        @JvmField
        val selectCategory = ResourceEntrySupplier(0, 21)

        @JvmField
        val selectDate = ResourceEntrySupplier(0, 22)

        @JvmField
        val selectedLang = ResourceEntrySupplier(0, 23)

        @JvmField
        val send = ResourceEntrySupplier(0, 24)

        @JvmField
        val sentCode = ResourceEntrySupplier(0, 25)

        @JvmField
        val settings = ResourceEntrySupplier(0, 26)

        @JvmField
        val shareApp = ResourceEntrySupplier(0, 27)

        /**
         * Index 28 is the highest index with its own branch in invoke.
         */
        @JvmField
        val showList = ResourceEntrySupplier(0, 28)

        /**
         * Index 29 has no numbered branch and reaches size_limit_exceeded only through the else
         * case, as every index above 28 would.
         */
        @JvmField
        val sizeLimitExceeded = ResourceEntrySupplier(0, 29)
    }
}
