package app.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.linked_to_account_title
import app.ui.compose
import app.util.InfoBanner
import org.jetbrains.compose.resources.stringResource

/**
 * The settings' contacts' details, shown (animated) once a login method has been linked: its notice.
 * Kind 4 is the one kind the settings use; [onEvent] is the screen's.
 */
class ContactDetails(private val kind: Int, private val onEvent: Function1<*, *>) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.compose { InfoBanner(Modifier.fillMaxWidth().padding(top = 16.dp), stringResource(Res.string.linked_to_account_title)) }
    }
}
