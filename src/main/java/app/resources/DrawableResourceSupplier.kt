/*
 * Maps a fixed integer index to a Compose Multiplatform DrawableResource, one for each XML file
 * under the drawable directory, through a function object that holds the index. A caller takes one
 * of the companion's preconstructed suppliers and invokes it. invoke dispatches on the stored
 * index in a single when expression and returns a descriptor with exactly one unqualified
 * ResourceItem. The companion's thirty fields and the when branches are linked only by integer
 * literals, so the two lists must be edited together. Suppliers share no mutable state; each keeps
 * only its index.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Builds the drawable resource for [index]; the companion holds one supplier per drawable.
 */
@OptIn(InternalResourceApi::class)
class DrawableResourceSupplier(private val index: Int) : () -> Any {
    /**
     * Every branch, including else, constructs a DrawableResource. Although the declared return
     * type is Any, a caller can therefore cast the result to DrawableResource for any index. Each
     * call builds separate objects, so repeated calls on one supplier do not return the same
     * instance.
     */
    override fun invoke(): Any {
        // Indices 0 through 28 have their own branches. 29 and every other value, negative or
        // larger, fall through to else and return drawable:stats_icon, so a new drawable needs its
        // own branch or it will quietly resolve to that icon.
        return when (index) {
            // Each item has an empty qualifier set, so a drawable here has a single variant with
            // no language or other qualifier. Offset and size are both -1 rather than the byte
            // ranges that sliced .cvr entries use.
            0 -> DrawableResource(
                "drawable:ic_launcher_background",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/ic_launcher_background.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // In every branch here the key after drawable: equals the file name before .xml.
            // Renaming one without the other leaves the key and the file out of step.
            1 -> DrawableResource(
                "drawable:ic_launcher_foreground",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/ic_launcher_foreground.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // Branches are ordered alphabetically by file name, from ic_launcher_background at 0
            // to stats_icon at 29, and each companion field passes the index of its branch. Adding
            // a drawable in alphabetical position would shift every later index, in the branches
            // and in the fields.
            2 -> DrawableResource(
                "drawable:item_forward",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/item_forward.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            3 -> DrawableResource(
                "drawable:library_bottom_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/library_bottom_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            4 -> DrawableResource(
                "drawable:list_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/list_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // login_email and login_phone take 5 and 6, ahead of logo_for_notification at 7,
            // because login sorts before logo.
            5 -> DrawableResource(
                "drawable:login_email",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/login_email.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            6 -> DrawableResource(
                "drawable:login_phone",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/login_phone.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // All paths share the composeResources/humanitool.shared.generated.resources/drawable/
            // prefix; only the file name after it differs between branches.
            7 -> DrawableResource(
                "drawable:logo_for_notification",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/logo_for_notification.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            8 -> DrawableResource(
                "drawable:main_check",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/main_check.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            9 -> DrawableResource(
                "drawable:minus",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/minus.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            10 -> DrawableResource(
                "drawable:navbar_create_plus",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/navbar_create_plus.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // pencil_icon, plus and plus_time take 11, 12 and 13. plus comes before plus_time
            // because it is a prefix of it, the same rule that puts star at 20 ahead of the other
            // star_ files.
            11 -> DrawableResource(
                "drawable:pencil_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/pencil_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            12 -> DrawableResource(
                "drawable:plus",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/plus.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            13 -> DrawableResource(
                "drawable:plus_time",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/plus_time.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // profile, profile_bottom_icon and profile_image_placeholder take 14, 15 and 16 under
            // the same prefix rule, and programs_icon follows at 17.
            14 -> DrawableResource(
                "drawable:profile",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/profile.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            15 -> DrawableResource(
                "drawable:profile_bottom_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/profile_bottom_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            16 -> DrawableResource(
                "drawable:profile_image_placeholder",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/profile_image_placeholder.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            17 -> DrawableResource(
                "drawable:programs_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/programs_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            18 -> DrawableResource(
                "drawable:reset_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/reset_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            19 -> DrawableResource(
                "drawable:search_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/search_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            // The star entries run from 20 to 27, the largest group sharing one prefix in this
            // supplier, and their companion fields keep the same order.
            20 -> DrawableResource(
                "drawable:star",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            21 -> DrawableResource(
                "drawable:star_checked_detail",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_checked_detail.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            22 -> DrawableResource(
                "drawable:star_checked_on_detail",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_checked_on_detail.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            23 -> DrawableResource(
                "drawable:star_favorites_checked",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_favorites_checked.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            24 -> DrawableResource(
                "drawable:star_favorites_unchecked",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_favorites_unchecked.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            25 -> DrawableResource(
                "drawable:star_outlined",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_outlined.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            26 -> DrawableResource(
                "drawable:star_unchecked_detail",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_unchecked_detail.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            27 -> DrawableResource(
                "drawable:star_unchecked_on_detailed",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/star_unchecked_on_detailed.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            28 -> DrawableResource(
                "drawable:stats_bottom_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/stats_bottom_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )

            else -> DrawableResource(
                "drawable:stats_icon",
                setOf(
                    ResourceItem(
                        emptySet(),
                        path = "composeResources/humanitool.shared.generated.resources/drawable/stats_icon.xml",
                        offset = -1,
                        size = -1
                    ),
                )
            )
        }
    }

    /**
     * The thirty fields are built once, when the companion is initialized, and pass 0 through 29
     * with no gaps or repeats. Resolving a field means invoking it, and the descriptor is built at
     * that moment.
     */
    companion object {
        /**
         * launcherBackgroundIcon and launcherForegroundIcon differ from their file names: the ic_
         * prefix is dropped and Icon is added. A field name does not always spell its key, and the
         * index alone decides which drawable is returned.
         */
        val launcherBackgroundIcon = DrawableResourceSupplier(0)

        val launcherForegroundIcon = DrawableResourceSupplier(1)

        val itemForward = DrawableResourceSupplier(2)

        val libraryBottomIcon = DrawableResourceSupplier(3)

        val listIcon = DrawableResourceSupplier(4)

        val loginEmail = DrawableResourceSupplier(5)

        val loginPhone = DrawableResourceSupplier(6)

        val logoForNotification = DrawableResourceSupplier(7)

        val mainCheck = DrawableResourceSupplier(8)

        val minus = DrawableResourceSupplier(9)

        val navbarCreatePlus = DrawableResourceSupplier(10)

        val pencilIcon = DrawableResourceSupplier(11)

        val plus = DrawableResourceSupplier(12)

        val plusTime = DrawableResourceSupplier(13)

        val profile = DrawableResourceSupplier(14)

        val profileBottomIcon = DrawableResourceSupplier(15)

        val profileImagePlaceholder = DrawableResourceSupplier(16)

        val programsIcon = DrawableResourceSupplier(17)

        val resetIcon = DrawableResourceSupplier(18)

        val searchIcon = DrawableResourceSupplier(19)

        val star = DrawableResourceSupplier(20)

        val starCheckedDetail = DrawableResourceSupplier(21)

        val starCheckedOnDetail = DrawableResourceSupplier(22)

        val starFavoritesChecked = DrawableResourceSupplier(23)

        val starFavoritesUnchecked = DrawableResourceSupplier(24)

        val starOutlined = DrawableResourceSupplier(25)

        val starUncheckedDetail = DrawableResourceSupplier(26)

        val starUncheckedOnDetailed = DrawableResourceSupplier(27)

        val statsBottomIcon = DrawableResourceSupplier(28)

        /**
         * stats_icon has no branch of its own, so index 29 resolves to it only through else. Any
         * field given an index outside 0 to 28 would get this same drawable.
         */
        val statsIcon = DrawableResourceSupplier(29)
    }
}
