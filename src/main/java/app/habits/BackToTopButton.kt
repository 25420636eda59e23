package app.habits

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import app.resources.Res
import app.resources.arrow_top
import app.resources.back_to_top
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** The round button of the home screen's list that scrolls the current week's habits back to the top. */
@Composable
fun BackToTopButton(onClick: () -> Unit) {
    SmallFloatingActionButton(onClick, containerColor = MaterialTheme.colorScheme.primary) {
        Icon(painterResource(Res.drawable.arrow_top), stringResource(Res.string.back_to_top), tint = MaterialTheme.colorScheme.onPrimary)
    }
}
