package app.resources

import E0.b_2
import R6.k_2
import R6.w_2
import S7.E_2
import S7.s_2

// Builds the string resource for the given index, with its Russian and default entries.
internal class StringResourceFactoryB(
    private val index: Int,
) : () -> Any? {
    /**
     * Indexes other than 0, 1 and 2, including negatives, resolve to your_interval through else,
     * and each call builds a new resource object.
     */
    override fun invoke(): Any? =
        when(index) {
            0 ->
            E_2("string:with_zero_progress", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21095L, 178L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13815L, 106L))))
            1 ->
            E_2("string:yes", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21308L, 19L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13952L, 15L))))
            // yesterday sits before yes in both files: 21274 + 33 = 21307 with yes at 21308, and
            // 13922 + 29 = 13951 with yes at 13952.
            2 ->
            E_2("string:yesterday", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21274L, 33L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13922L, 29L))))
            else ->
            E_2("string:your_interval", k_2.v0(arrayOf(s_2(b_2.m("ru"), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21328L, 57L), s_2(w_2.a, "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13968L, 41L))))
            }


    companion object {
        val withZeroProgress: StringResourceFactoryB =
            StringResourceFactoryB(0)
        val yes: StringResourceFactoryB =
            StringResourceFactoryB(1)
        val yesterday: StringResourceFactoryB =
            StringResourceFactoryB(2)
        /**
         * Index 3 is reached only through else in invoke.
         */
        val yourInterval: StringResourceFactoryB =
            StringResourceFactoryB(3)
    }
}
