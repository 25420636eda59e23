/*
 * Maps thirty string keys, from skipped to will_end_in, to Compose StringResource values. Each
 * value points at one byte range in the Russian strings file and one in the default strings file.
 * A StringResourceFactoryA is a function object that holds a single index. Calling it runs a when
 * over that index and builds a new StringResource on every call, with nothing cached between
 * calls. The companion holds one instance per key, so callers pick an entry by name and invoke it
 * when they need the resource.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Builds the string resource for the given index, with its Russian and default entries.
@OptIn(InternalResourceApi::class)
internal class StringResourceFactoryA(
    private val index: Int,
) : () -> Any? {
    /**
     * The class implements () -> Any?, so the freshly built StringResource reaches callers typed
     * as Any?, and they must cast it to use it as a StringResource. Indexes 0 to 28 each select
     * their own numbered branch. Index 29 has no branch, so it falls through to else and gives
     * will_end_in, and so does any other value such as -1 or 30. A new key therefore needs its own
     * numbered branch placed before else.
     */
    override fun invoke(): Any? =
        when(index) {
            // Every branch pairs one key with two entries: the Russian one, qualified by
            // setOf(LanguageQualifier("ru")), in values-ru, and the emptySet() one in values. The two numbers are an
            // offset and a length into that file. For skipped, the Russian text covers 19197 to
            // 19235 (39 long) and the default covers 12601 to 12627 (27 long).
            0 ->
            StringResource("string:skipped", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19197L, 39L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12601L, 27L)))
            // Ranges sit one byte apart, so each offset is the previous offset plus its length
            // plus one. For the Russian entry this is 19197 + 39 + 1 = 19237, and for the default
            // entry 12601 + 27 + 1 = 12629. Changing the length of one text therefore shifts every
            // later offset in that file.
            1 ->
            StringResource("string:starting", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19237L, 32L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12629L, 28L)))
            2 ->
            StringResource("string:stats", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19270L, 41L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12658L, 29L)))
            3 ->
            StringResource("string:streak", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19312L, 30L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12688L, 22L)))
            4 ->
            StringResource("string:sync", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19343L, 24L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12711L, 20L)))
            5 ->
            StringResource("string:terms_privacy", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19368L, 93L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12732L, 41L)))
            // The time branch comes before times_a_day_1, but its bytes are stored after
            // times_a_day_a (19508 + 49 + 1 = 19558, and 12812 + 37 + 1 = 12850). Branch order and
            // byte order differ, and only the offsets decide which bytes are read.
            6 ->
            StringResource("string:time", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19558L, 28L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12850L, 20L)))
            // times_a_day_1 picks up right after terms_privacy: 19368 + 93 + 1 = 19462 in the
            // Russian file and 12732 + 41 + 1 = 12774 in the default file.
            7 ->
            StringResource("string:times_a_day_1", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19462L, 45L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12774L, 37L)))
            // times_a_day_a and times_a_day_1 are separate keys with separate ranges, even though
            // both default entries are 37 bytes long.
            8 ->
            StringResource("string:times_a_day_a", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19508L, 49L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12812L, 37L)))
            9 ->
            StringResource("string:to_current_week", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19587L, 63L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12871L, 43L)))
            // The Russian range can be more than twice as long as the default one, here 116
            // against 56. No length in one file can be worked out from the other.
            10 ->
            StringResource("string:to_login_or_register", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19651L, 116L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12915L, 56L)))
            11 ->
            StringResource("string:today", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19768L, 33L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12972L, 21L)))
            12 ->
            StringResource("string:too_many_requests", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19802L, 81L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12994L, 49L)))
            13 ->
            StringResource("string:transfer", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19884L, 40L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13044L, 28L)))
            14 ->
            StringResource("string:uncheck", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19925L, 83L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13073L, 27L)))
            15 ->
            StringResource("string:uncompleted", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20009L, 55L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13101L, 35L)))
            16 ->
            StringResource("string:understand", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20065L, 38L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13137L, 34L)))
            17 ->
            StringResource("string:update_available", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20104L, 76L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13172L, 52L)))
            18 ->
            StringResource("string:update_notifications", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20181L, 92L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13225L, 56L)))
            19 ->
            StringResource("string:update_now", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20274L, 58L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13282L, 34L)))
            20 ->
            StringResource("string:update_ready", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20333L, 96L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13317L, 68L)))
            21 ->
            StringResource("string:updating", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20430L, 44L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13386L, 28L)))
            22 ->
            StringResource("string:upload_image", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20475L, 76L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13415L, 52L)))
            // using_for_personalized has the longest Russian range in this class, 178 bytes.
            // vampire_age follows it at 20552 + 178 + 1 = 20731.
            23 ->
            StringResource("string:using_for_personalized", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20552L, 178L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13468L, 90L)))
            // The two lengths can also be equal, as here with 51 in both files and in the next
            // branch with 24 in both.
            24 ->
            StringResource("string:vampire_age", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20731L, 51L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13559L, 51L)))
            25 ->
            StringResource("string:week_tab", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20783L, 24L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13611L, 24L)))
            26 ->
            StringResource("string:what_it_means", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20808L, 57L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13636L, 41L)))
            27 ->
            StringResource("string:will_be_created", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20866L, 119L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13678L, 71L)))
            // will_end is numbered before else, but both files store it after will_end_in (20986 +
            // 63 + 1 = 21050, and 13750 + 35 + 1 = 13786). Its ranges end at 21093 and 13813, the
            // last bytes this class covers.
            28 ->
            StringResource("string:will_end", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21050L, 44L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13786L, 28L)))
            else ->
            StringResource("string:will_end_in", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20986L, 63L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13750L, 35L)))
            }


    /**
     * Each instance is created once, when the companion is initialised. The number passed to its
     * constructor is the value invoke switches on, so it has to match the branch that builds that
     * key.
     */
    companion object {
        val skipped: StringResourceFactoryA =
            StringResourceFactoryA(0)
        val starting: StringResourceFactoryA =
            StringResourceFactoryA(1)
        val stats: StringResourceFactoryA =
            StringResourceFactoryA(2)
        val streak: StringResourceFactoryA =
            StringResourceFactoryA(3)
        val sync: StringResourceFactoryA =
            StringResourceFactoryA(4)
        val termsPrivacy: StringResourceFactoryA =
            StringResourceFactoryA(5)
        val time: StringResourceFactoryA =
            StringResourceFactoryA(6)
        /**
         * Property names are the camel-case forms of the keys. For example, times_a_day_1 becomes
         * timesADay1 with index 7, and times_a_day_a becomes timesADayA with index 8.
         */
        val timesADay1: StringResourceFactoryA =
            StringResourceFactoryA(7)
        val timesADayA: StringResourceFactoryA =
            StringResourceFactoryA(8)
        val toCurrentWeek: StringResourceFactoryA =
            StringResourceFactoryA(9)
        val toLoginOrRegister: StringResourceFactoryA =
            StringResourceFactoryA(10)
        val today: StringResourceFactoryA =
            StringResourceFactoryA(11)
        val tooManyRequests: StringResourceFactoryA =
            StringResourceFactoryA(12)
        val transfer: StringResourceFactoryA =
            StringResourceFactoryA(13)
        val uncheck: StringResourceFactoryA =
            StringResourceFactoryA(14)
        val uncompleted: StringResourceFactoryA =
            StringResourceFactoryA(15)
        val understand: StringResourceFactoryA =
            StringResourceFactoryA(16)
        val updateAvailable: StringResourceFactoryA =
            StringResourceFactoryA(17)
        val updateNotifications: StringResourceFactoryA =
            StringResourceFactoryA(18)
        val updateNow: StringResourceFactoryA =
            StringResourceFactoryA(19)
        val updateReady: StringResourceFactoryA =
            StringResourceFactoryA(20)
        val updating: StringResourceFactoryA =
            StringResourceFactoryA(21)
        val uploadImage: StringResourceFactoryA =
            StringResourceFactoryA(22)
        val usingForPersonalized: StringResourceFactoryA =
            StringResourceFactoryA(23)
        val vampireAge: StringResourceFactoryA =
            StringResourceFactoryA(24)
        val weekTab: StringResourceFactoryA =
            StringResourceFactoryA(25)
        val whatItMeans: StringResourceFactoryA =
            StringResourceFactoryA(26)
        val willBeCreated: StringResourceFactoryA =
            StringResourceFactoryA(27)
        val willEnd: StringResourceFactoryA =
            StringResourceFactoryA(28)
        /**
         * This instance relies on the else arm, since no branch is numbered 29.
         */
        val willEndIn: StringResourceFactoryA =
            StringResourceFactoryA(29)
    }
}
