package app.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.account.action.SetDeleteAccountAlertVisibility
import app.habit.db.SheetContentLambda
import app.strings.CommonStrings
import app.ui.TitledBottomSheet
import app.ui.compose
import java.util.Locale
import org.jetbrains.compose.resources.stringResource

// The profile's delete-account sheet: UiHelpers.actionSheet (app/util/UiHelpers.kt, which stays out for the
// private library members it copies elsewhere), moved here on the real API. Its content is the first commit's
// SheetContentLambda variant 1 (the assurance and the deletion's button); its restart lambda is
// app.habit.db.ContentLambda kind 27.

/** The sheet under its upper-cased title; [onEvent] takes the deletion, and closing the sheet hides the alert. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionSheet(sheetState: SheetState, onEvent: (Any?) -> Unit) {
    // Locale.ROOT keeps upper-casing independent of the device locale.
    val title = stringResource(CommonStrings.actionTitle.value).uppercase(Locale.ROOT)
    TitledBottomSheet(sheetState, title, { onEvent(SetDeleteAccountAlertVisibility(false)) }) {
        remember(onEvent) { SheetContentLambda(1, onEvent) }(this, currentComposer, 0)
    }
}

/** [ActionSheet] called with an explicit composer, as its restart lambda calls it; it reads no flags. */
@OptIn(ExperimentalMaterial3Api::class)
fun actionSheet(sheetState: SheetState, onEvent: (Any?) -> Unit, composer: Composer, changed: Int) =
    composer.compose { ActionSheet(sheetState, onEvent) }
