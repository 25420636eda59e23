package app.flows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.bottomsheet.LazyItemLambda

// The item bodies that CacheComposables and DefaultComposables hold, under the names those holders
// use: the header and the 12 dp gap of app/bottomsheet/LazyItemLambda (its kinds 1 and 0).

object TitleContent {
    @JvmField
    val instance: @Composable LazyItemScope.() -> Unit = { with(LazyItemLambda.headerItem) { Content() } }
}

object LazyItemContent {
    @JvmField
    val spacerInstance: @Composable LazyItemScope.() -> Unit = { with(LazyItemLambda.spacerItem) { Content() } }
}
