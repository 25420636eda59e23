package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.no_archive_habits
import app.resources.no_current_habits
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Which habits list is empty, with the message shown for it. */
enum class EmptyScreenType(val message: StringResource) {
    Active(Res.string.no_current_habits),
    Archive(Res.string.no_archive_habits),
}

/** What a habits list shows in its place when it has no habits (Utils.HabitsContent, MonthCalendar). */
@Composable
fun EmptyScreen(type: EmptyScreenType) {
    Box(Modifier.fillMaxSize().padding(top = 16.dp), contentAlignment = Alignment.TopCenter) {
        Text(stringResource(type.message), color = MaterialTheme.colorScheme.onBackground)
    }
}
