/*
 * Two profile-screen building blocks. The first is an icon button that passes its click straight
 * to the caller's lambda. The second wraps AppBottomSheet and places a large, padded title above
 * the caller's column content. The caller owns the sheet state and dismissal.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.back_arrow
import app.resources.navigate_back
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// The title bar and sheet of the profile screen (app.util.ScreenScaffold).

/** A bar with a back button that calls [onBackClick]. */
@Composable
fun BackTopBar(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick) {
        // The content description comes from the navigate_back string, so accessibility services
        // can announce the button.
        Icon(painterResource(Res.drawable.back_arrow), contentDescription = stringResource(Res.string.navigate_back))
    }
}

/** The app's bottom sheet with [title] over its [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledBottomSheet(
    sheetState: SheetState,
    title: String,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismissRequest) {
    // The title is emitted before content in the sheet's column, so it always sits above the
    // content.
    Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
    content()
}
