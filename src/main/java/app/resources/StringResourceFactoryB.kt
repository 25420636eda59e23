/*
 * Extends the same key-to-StringResource mapping to four more keys, each with a Russian and a
 * default byte range. A StringResourceFactoryB holds one index, and invoking it builds a new
 * StringResource through a when over that index. The companion exposes one instance per key.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Builds the string resource for the given index, with its Russian and default entries.
@OptIn(InternalResourceApi::class)
internal class StringResourceFactoryB(
    private val index: Int,
) : () -> Any? {
    /**
     * Index 3 and every value outside 0 to 2 reach else and yield your_interval.
     */
    override fun invoke(): Any? =
        when(index) {
            // This range starts one byte past where will_end in StringResourceFactoryA ends (21050
            // + 44 + 1 = 21095, and 13786 + 28 + 1 = 13815). The two classes therefore read
            // consecutive ranges of the same two files.
            0 ->
            StringResource("string:with_zero_progress", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21095L, 178L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13815L, 106L)))
            // The yes entry is stored after yesterday in both files: 21274 + 33 + 1 = 21308, and
            // 13922 + 29 + 1 = 13952.
            1 ->
            StringResource("string:yes", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21308L, 19L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13952L, 15L)))
            2 ->
            StringResource("string:yesterday", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21274L, 33L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13922L, 29L)))
            else ->
            StringResource("string:your_interval", setOf(ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr", 21328L, 57L), ResourceItem(emptySet(), "composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr", 13968L, 41L)))
            }


    companion object {
        val withZeroProgress: StringResourceFactoryB =
            StringResourceFactoryB(0)
        val yes: StringResourceFactoryB =
            StringResourceFactoryB(1)
        val yesterday: StringResourceFactoryB =
            StringResourceFactoryB(2)
        val yourInterval: StringResourceFactoryB =
            StringResourceFactoryB(3)
    }
}
