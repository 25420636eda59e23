/*
 * Maps a fixed integer index to a Compose Multiplatform resource descriptor: a StringArrayResource
 * for the first three indices and a DrawableResource for the rest. The class is a function object.
 * A caller picks one of the companion's preconstructed suppliers and invokes it, and invoke
 * dispatches on the stored index through a single when expression. The companion's fields pass the
 * distinct indices 0 to 29, and they connect to the when branches only through those integer
 * literals, so the two lists must be edited together. String arrays carry two ResourceItems, one
 * tagged with a Russian LanguageQualifier and one with no qualifier. Every drawable carries a
 * single unqualified item whose offset and size are -1.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem

/**
 * Builds the resource for [index]; the companion holds one supplier per resource.
 */
@OptIn(InternalResourceApi::class)
class CommonResourceSupplier(private val index: Int) : () -> Any {
    /**
     * Builds a new descriptor and a new item set on every call instead of caching them. The
     * declared return type is Any, so a caller has to cast to StringArrayResource for indices 0 to
     * 2 and to DrawableResource for any other index.
     */
    override fun invoke(): Any {
        // Indices 0 through 28 each have their own branch. Any other value, including 29, negative
        // numbers and anything above 29, falls through to else and yields
        // drawable:humanitool_logo_text. A new resource therefore needs its own branch before
        // else, or its supplier will quietly return that logo drawable.
        return when (index) {
            // Indices 0 to 2 pass their key and items to StringArrayResource rather than DrawableResource,
            // matching their "string-array:" prefix. Each of these items points at a byte slice of
            // a shared .cvr file, not a whole file. In the ru file this slice covers bytes 252 to
            // 479 (252 + 228 = 480, exclusive), and weekdays_short starts at 481, so one byte
            // separates consecutive entries. The default file follows the same pattern: 168 + 152
            // = 320, with the next entry at 321.
            0 -> StringArrayResource(
                "string-array:month_names",
                setOf(
                    ResourceItem(
                        setOf(LanguageQualifier("ru")),
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        offset = 252,
                        size = 228
                    ),
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        offset = 168,
                        size = 152
                    ),
                )
            )

            // The month_names_decl slices sit at offset 10 in both files. In ru the slice ends at
            // 10 + 241 = 251 and month_names starts at 252; in the default file it ends at 10 +
            // 157 = 167 and month_names starts at 168, keeping the one-byte gap. The offsets are
            // literal constants, so if either .cvr file changes, every later offset in that file
            // has to be updated by hand to match.
            1 -> StringArrayResource(
                "string-array:month_names_decl",
                setOf(
                    ResourceItem(
                        setOf(LanguageQualifier("ru")),
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        offset = 10,
                        size = 241
                    ),
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        offset = 10,
                        size = 157
                    ),
                )
            )

            // The ru weekdays_short slice covers bytes 481 to 570 (481 + 90 = 571, exclusive), and
            // the default slice covers 321 to 382 (321 + 62 = 383). The ru slice is larger than
            // the default one in all three arrays (228 vs 152, 241 vs 157, 90 vs 62), so sizes
            // cannot be copied from one file's item to the other's.
            2 -> StringArrayResource(
                "string-array:weekdays_short",
                setOf(
                    ResourceItem(
                        setOf(LanguageQualifier("ru")),
                        path = "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",
                        offset = 481,
                        size = 90
                    ),
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",
                        offset = 321,
                        size = 62
                    ),
                )
            )

            // From this branch onward each resource has exactly one ResourceItem with an empty
            // qualifier set, so these drawables have no language-specific variant. Offset and size
            // are both -1 rather than a byte range like the string slices above.
            3 -> DrawableResource(
                "drawable:adaptation_check",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/adaptation_check.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // In every drawable branch of this when, the text after the drawable: prefix equals
            // the XML file name without its extension. A rename has to change the key and the path
            // together, or the two will disagree.
            4 -> DrawableResource(
                "drawable:add_dots",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/add_dots.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // Branches 3 to 29 follow the alphabetical order of their file names, from
            // adaptation_check to humanitool_logo_text, and each companion field passes the index
            // of its branch. Inserting a drawable in alphabetical position would mean renumbering
            // every later branch and every later field.
            5 -> DrawableResource(
                "drawable:animated_logo",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/animated_logo.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            6 -> DrawableResource(
                "drawable:arrow_down",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/arrow_down.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            7 -> DrawableResource(
                "drawable:arrow_top",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/arrow_top.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            8 -> DrawableResource(
                "drawable:back_arrow",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/back_arrow.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            9 -> DrawableResource(
                "drawable:clip",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/clip.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // All drawable paths share the
            // composeResources/humanitool.shared.generated.resources/drawable/ directory. This is
            // the same root as the string .cvr files, but without a values folder or a language
            // suffix.
            10 -> DrawableResource(
                "drawable:close_cross",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/close_cross.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            11 -> DrawableResource(
                "drawable:completed_checkmark",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/completed_checkmark.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            12 -> DrawableResource(
                "drawable:confetti",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/confetti.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            13 -> DrawableResource(
                "drawable:create_double_check",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/create_double_check.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            14 -> DrawableResource(
                "drawable:create_plus",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/create_plus.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            15 -> DrawableResource(
                "drawable:default_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/default_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            16 -> DrawableResource(
                "drawable:delete_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/delete_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            17 -> DrawableResource(
                "drawable:double_arrow",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/double_arrow.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            18 -> DrawableResource(
                "drawable:edit_big",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/edit_big.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            19 -> DrawableResource(
                "drawable:edit_habit",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/edit_habit.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            20 -> DrawableResource(
                "drawable:edit_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/edit_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            21 -> DrawableResource(
                "drawable:empty_completed_image",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/empty_completed_image.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            22 -> DrawableResource(
                "drawable:empty_list_image",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/empty_list_image.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            23 -> DrawableResource(
                "drawable:empty_statistics_image",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/empty_statistics_image.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            24 -> DrawableResource(
                "drawable:fail_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/fail_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            25 -> DrawableResource(
                "drawable:forward_arrow",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/forward_arrow.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            26 -> DrawableResource(
                "drawable:half_arrow_forward",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/half_arrow_forward.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // humanitool_logo, humanitool_logo_line and humanitool_logo_text take index 27, index
            // 28 and the else branch, so the three logo variants sit together at the end of the
            // order.
            27 -> DrawableResource(
                "drawable:humanitool_logo",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/humanitool_logo.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            28 -> DrawableResource(
                "drawable:humanitool_logo_line",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/humanitool_logo_line.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            else -> DrawableResource(
                "drawable:humanitool_logo_text",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/humanitool_logo_text.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )
        }
    }

    /**
     * Each field is created once, when the companion is initialized, and stores only an index. The
     * resource itself is built again on every invoke of that field.
     */
    companion object {
        /**
         * monthNames, monthNamesDecl and weekdaysShort are the only suppliers that return
         * StringArrayResource. The first two read the same ru and default files, and in both files
         * monthNamesDecl's slice lies before monthNames' slice (offset 10 vs 252 in ru, 10 vs 168
         * in the default file).
         */
        val monthNames = CommonResourceSupplier(0)

        val monthNamesDecl = CommonResourceSupplier(1)

        val weekdaysShort = CommonResourceSupplier(2)

        /**
         * Suppliers from index 3 onward build DrawableResource values; only the first three go
         * through StringArrayResource.
         */
        val adaptationCheck = CommonResourceSupplier(3)

        /**
         * The fields in this companion follow the when branches index by index, so reading down
         * the fields gives the same sequence as reading down the branches.
         */
        val addDots = CommonResourceSupplier(4)

        val animatedLogo = CommonResourceSupplier(5)

        val arrowDown = CommonResourceSupplier(6)

        val arrowTop = CommonResourceSupplier(7)

        val backArrow = CommonResourceSupplier(8)

        val clip = CommonResourceSupplier(9)

        val closeCross = CommonResourceSupplier(10)

        val completedCheckmark = CommonResourceSupplier(11)

        val confetti = CommonResourceSupplier(12)

        val createDoubleCheck = CommonResourceSupplier(13)

        val createPlus = CommonResourceSupplier(14)

        val defaultIcon = CommonResourceSupplier(15)

        val deleteIcon = CommonResourceSupplier(16)

        val doubleArrow = CommonResourceSupplier(17)

        val editBig = CommonResourceSupplier(18)

        val editHabit = CommonResourceSupplier(19)

        val editIcon = CommonResourceSupplier(20)

        val emptyCompletedImage = CommonResourceSupplier(21)

        val emptyListImage = CommonResourceSupplier(22)

        val emptyStatisticsImage = CommonResourceSupplier(23)

        val failIcon = CommonResourceSupplier(24)

        val forwardArrow = CommonResourceSupplier(25)

        val halfArrowForward = CommonResourceSupplier(26)

        val humanitoolLogo = CommonResourceSupplier(27)

        val humanitoolLogoLine = CommonResourceSupplier(28)

        /**
         * Index 29 has no branch of its own, so this field gets its drawable only through the else
         * case. Any field given an index outside 0 to 28 would receive this same drawable.
         */
        val humanitoolLogoText = CommonResourceSupplier(29)
    }
}
