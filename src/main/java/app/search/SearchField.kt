package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.content.ContentLambda

/** What the search field shows: the query, whether the field has focus, whether results load. */
data class SearchUiState(val query: String = "", val isFocused: Boolean = false, val isLoading: Boolean = false)

/**
 * The search field (app.content.ContentLambda kind 8): each edit goes to [onQueryChange], the
 * keyboard's search key to [onSearch]; [trailingIcon] is its clear button (ContentLambda kind 7).
 */
@Composable
fun SearchField(state: SearchUiState, onQueryChange: (String) -> Any?, trailingIcon: ContentLambda, onSearch: () -> Any?) {
    OutlinedTextField(
        state.query, { onQueryChange(it) }, Modifier.fillMaxWidth(),
        trailingIcon = { trailingIcon(currentComposer, 0) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        singleLine = true,
    )
}
