package app.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources.Res
import app.resources.main_check
import app.ui.compose
import org.jetbrains.compose.resources.painterResource

/**
 * One option of a list (app.content.ContentLambda kind 3): its [label] in [textColor], then [icon]
 * in [iconColor]; a click runs [onClick]. [isSelected] marks the chosen option.
 */
@Composable
fun OptionRow(modifier: Modifier, label: String, isSelected: Boolean, textColor: Color, iconColor: Color, icon: (Composer, Int) -> Any?, onClick: () -> Any?) {
    Row(modifier.clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = textColor)
        CompositionLocalProvider(LocalContentColor provides iconColor) {
            icon(currentComposer, 0)
        }
    }
}

/** The row's check mark, drawn only while the option is selected (kind 0, the one kind used). */
class CheckIconLambda(private val kind: Int, private val isSelected: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            if (isSelected) Icon(painterResource(Res.drawable.main_check), null)
        }
    }
}
