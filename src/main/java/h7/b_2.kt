/*
 * Fetches a string resource outside a composable body by casting a composable lambda to a function
 * of a Composer and an Int and calling it with the given composer.
 */
package h7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Bridge: Compose resources' compiled stringResource(resource), called with an explicit composer. */
@Suppress("ClassName")
object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun K(resource: StringResource, composer: Composer): String {
        val text: @Composable () -> String = { stringResource(resource) }
        // The Int argument is passed as 1.
        return (text as (Composer, Int) -> String)(composer, 1)
    }
}
