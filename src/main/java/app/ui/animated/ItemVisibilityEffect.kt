/*
 * Takes the user to a field: it sets the shared string, expands the section if it is collapsed,
 * requests focus, and then scrolls the item into view. invoke must run in a coroutine because
 * bringIntoView suspends.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.animated

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class ItemVisibilityEffect

(val set: MutableState<String?>, val createHabit: String, val observeIsExpanded: MutableState<Boolean>, val refreshEntries: FocusRequester, val hue: BringIntoViewRequester){



    suspend fun invoke() {
        set.value = createHabit
        if (observeIsExpanded.value.not()) {
            observeIsExpanded.value = true
        }
        refreshEntries.requestFocus()
        hue.bringIntoView()
    }
}
