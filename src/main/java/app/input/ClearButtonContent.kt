/*
 * Draws the search field's clear icon as the body of an animated-visibility content lambda. The
 * composer renders an IconButton through app.ui.compose, and a tap on it drives both the query
 * callback and the focus requester.
 */
package app.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import app.content.ContentLambda
import app.resources.Res
import app.resources.textfield_delete_icon
import app.search.SearchUiState
import app.ui.compose
import org.jetbrains.compose.resources.painterResource

/**
 * The search field's clear button, shown through AnimatedVisibility (app.content.ContentLambda
 * kind 7): a click empties the query and keeps the focus in the field.
 */
class ClearButtonContent(
    private val state: SearchUiState,
    private val onQueryChange: Function1<*, *>,
    private val focus: FocusRequester,
    private val content: ContentLambda,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.compose {
            // onQueryChange arrives with star-projected types, so it is cast to a String function
            // before the empty query goes in. Focus is requested after the query change, so the
            // field stays the typing target.
            IconButton(onClick = {
                (onQueryChange as (String) -> Any?).invoke("")
                focus.requestFocus()
            }) {
                // No content description is passed, so the icon has no accessibility label of its
                // own.
                Icon(painterResource(Res.drawable.textfield_delete_icon), null)
            }
        }
    }
}
