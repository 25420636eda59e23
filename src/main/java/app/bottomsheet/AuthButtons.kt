/*
 * Builds the two store buttons as composables that share one PrimaryButton style: 16 dp top
 * padding and a 24 dp second argument. The rate button only forwards its click. The share button
 * wraps its click in a ContextAction bound to the current Android context, so it needs a
 * LocalContext in scope.
 */
package app.bottomsheet

import actions.ContextAction
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.rate_app
import app.resources.share_app
import app.ui.PrimaryButton
import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.stringResource

/**
 * The store buttons (app.tabs.TabScreenLambda kinds 3-4): the rate button hands its click on; the
 * share button runs its click, then offers the app's store page to share (ContextAction kind 26).
 */
object AuthButtons {
    private val logger = Logger

    @JvmStatic
    @Composable
    fun SubmitButton(onClick: () -> Unit) {
        Column {
            PrimaryButton(
                Modifier.padding(top = 16.dp),
                24.dp,
                stringResource(Res.string.rate_app),
                onClick = { onClick() }
            )
        }
    }

    @JvmStatic
    @Composable
    fun BackButton(onClick: () -> Unit) {
        val context: Context = LocalContext.current
        // Keyed on onClick and context, so the same ContextAction is reused across recompositions
        // and rebuilt only when either one changes; PrimaryButton therefore keeps a stable click
        // lambda.
        val onBack = remember(onClick, context) { ContextAction(onClick, 26, context) }

        PrimaryButton(
            Modifier.padding(top = 16.dp),
            24.dp,
            stringResource(Res.string.share_app),
            onClick = onBack
        )
    }
}
