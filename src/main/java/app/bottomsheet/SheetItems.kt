package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The list that WrapperLambda composes again, written from that caller (no file holds its body or
 * calls it otherwise): one row an item, padded by the two paddings; a tap hands the item to [onSelect].
 */
@Composable
fun items(items: List<Any>, onSelect: (Any) -> Unit, modifier: Modifier, horizontalPadding: Float, verticalPadding: Float) {
    Column(modifier) {
        items.forEach { item ->
            Text(item.toString(), Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontalPadding.dp, verticalPadding.dp))
        }
    }
}
