package app.schedule2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tabs.Tab
import app.ui.compose
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/** Page-indicator row: one tab per entry, selected while it is the pager's current page. */
@Suppress("UNCHECKED_CAST")
class IndicatorsContent(
    @JvmField val entries: ArrayList<*>,
    @JvmField val pager: PagerState,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val level: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Entries are tabs at both levels (the icon sheet's at level 0, the catalogue's otherwise).
        // A tab is selected when pager.currentPage equals its position.
        entries.forEachIndexed { pageIndex, item ->
            val isSelected = pager.currentPage == pageIndex
            composer.startReplaceGroup(-1960975799)
            val keysChanged = composer.changed(coroutineScope) or composer.changed(pager) or composer.changed(pageIndex)
            var tabClick = composer.rememberedValue()
            // The click handler is rebuilt when the scope, pager or page index changes, or when
            // nothing is stored yet. Otherwise the stored handler is reused.
            if (keysChanged || tabClick === Composer.Empty) {
                // Any level other than 0 passes 1.
                tabClick = LaunchScheduleAction(coroutineScope, pager, pageIndex, if (level == 0) 0 else 1)
                composer.updateRememberedValue(tabClick)
            }
            composer.endReplaceGroup()

            val title = if (level == 0) (item as Icon).title else (item as Tab).title
            composer.compose { Tab(isSelected, tabClick as () -> Unit, Modifier, text = { Text(title) }) }
        }
    }
}

/** The icon sheet's tab (all icons, or one category's): the catalogue's tab type. */
typealias Icon = Tab
