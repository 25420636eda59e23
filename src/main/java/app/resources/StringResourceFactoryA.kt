package app.resources

import E0.b_2
import R6.k_2
import R6.w_2
import S7.E_2
import S7.s_2

// Builds the string resource for the given index, with its Russian and default entries.
internal class StringResourceFactoryA(
    private val index: Int,
) : () -> Any? {
    /**
     * Each call builds a new resource object from the index, and nothing is cached here. An index
     * without its own branch, including negatives and anything past 28, falls to the last branch
     * and yields will_end_in.
     */
    override fun invoke(): Any? =
        when(index) {
            // Every branch pairs one key with two entries: the Russian one, qualified by
            // b_2.m("ru"), in values-ru, and the w_2.a one in values. The two numbers are an
            // offset and a length into that file. For skipped, the Russian text covers 19197 to
            // 19235 (39 long) and the default covers 12601 to 12627 (27 long).
            0 ->
            E_2("string:skipped", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19197L, 39L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12601L, 27L))))
            // Entries are packed with one position between them. skipped's Russian span ends at
            // 19236 exclusive and starting begins at 19237, and likewise 12628 and 12629 in the
            // default file.
            1 ->
            E_2("string:starting", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19237L, 32L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12629L, 28L))))
            2 ->
            E_2("string:stats", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19270L, 41L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12658L, 29L))))
            3 ->
            E_2("string:streak", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19312L, 30L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12688L, 22L))))
            4 ->
            E_2("string:sync", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19343L, 24L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12711L, 20L))))
            5 ->
            E_2("string:terms_privacy", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19368L, 93L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12732L, 41L))))
            // Offsets do not follow index order. Here time sits at 19558 in the Russian file,
            // after times_a_day_1 (19462) and times_a_day_a (19508), so one entry's offset cannot
            // be derived from its neighbour's.
            6 ->
            E_2("string:time", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19558L, 28L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12850L, 20L))))
            // In both files times_a_day_1 directly follows terms_privacy: 19368 + 93 = 19461 and
            // 12732 + 41 = 12773.
            7 ->
            E_2("string:times_a_day_1", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19462L, 45L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12774L, 37L))))
            8 ->
            E_2("string:times_a_day_a", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19508L, 49L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12812L, 37L))))
            9 ->
            E_2("string:to_current_week", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19587L, 63L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12871L, 43L))))
            // Lengths differ per language, so each file keeps its own offset and length.
            // to_login_or_register is 116 long in Russian but 56 in the default file.
            10 ->
            E_2("string:to_login_or_register", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19651L, 116L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12915L, 56L))))
            11 ->
            E_2("string:today", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19768L, 33L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12972L, 21L))))
            12 ->
            E_2("string:too_many_requests", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19802L, 81L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 12994L, 49L))))
            13 ->
            E_2("string:transfer", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19884L, 40L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13044L, 28L))))
            14 ->
            E_2("string:uncheck", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 19925L, 83L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13073L, 27L))))
            15 ->
            E_2("string:uncompleted", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20009L, 55L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13101L, 35L))))
            16 ->
            E_2("string:understand", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20065L, 38L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13137L, 34L))))
            17 ->
            E_2("string:update_available", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20104L, 76L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13172L, 52L))))
            18 ->
            E_2("string:update_notifications", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20181L, 92L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13225L, 56L))))
            19 ->
            E_2("string:update_now", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20274L, 58L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13282L, 34L))))
            20 ->
            E_2("string:update_ready", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20333L, 96L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13317L, 68L))))
            21 ->
            E_2("string:updating", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20430L, 44L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13386L, 28L))))
            22 ->
            E_2("string:upload_image", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20475L, 76L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13415L, 52L))))
            23 ->
            E_2("string:using_for_personalized", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20552L, 178L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13468L, 90L))))
            24 ->
            E_2("string:vampire_age", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20731L, 51L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13559L, 51L))))
            25 ->
            E_2("string:week_tab", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20783L, 24L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13611L, 24L))))
            26 ->
            E_2("string:what_it_means", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20808L, 57L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13636L, 41L))))
            27 ->
            E_2("string:will_be_created", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20866L, 119L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13678L, 71L))))
            // The same holds here: will_end (21050, default 13786) lies after will_end_in (20986,
            // default 13750) in both files, and 13750 + 35 = 13785 ends just before it.
            28 ->
            E_2("string:will_end", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21050L, 44L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13786L, 28L))))
            else ->
            E_2("string:will_end_in", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 20986L, 63L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13750L, 35L))))
            }


    /**
     * Each property fixes one index, which must equal its branch in invoke. Renumbering either
     * side silently returns another string rather than failing.
     */
    companion object {
        /**
         * The properties are created once with the companion and shared. Since invoke rebuilds its
         * result, each use still gets a new resource object.
         */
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
         * Index 29 has no branch of its own and is served by else.
         */
        val willEndIn: StringResourceFactoryA =
            StringResourceFactoryA(29)
    }
}
