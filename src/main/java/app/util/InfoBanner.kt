package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.strings.IconKeys
import org.jetbrains.compose.resources.painterResource

// A one-line notice with the info icon: UiHelpers.infoBanner (app/util/UiHelpers.kt, which stays out for the
// private library members it copies elsewhere), moved here on the real API. The profile shows it when a login
// method has been linked.

/** [text] beside the info icon in a 56 dp strip; a tap on it does nothing. */
@Composable
fun InfoBanner(modifier: Modifier = Modifier, text: String?) {
    // The same 4 dp is the corner radius and the text's top padding.
    Box(modifier.height(56.dp).clip(RoundedCornerShape(4.dp)).background(MaterialTheme.colorScheme.background).clickable {},
        contentAlignment = Alignment.Center) {
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(IconKeys.infoIcon()), "", tint = MaterialTheme.colorScheme.onBackground)
            Text(text.orEmpty(), Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp), MaterialTheme.colorScheme.onBackground,
                maxLines = 1, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
