package m2

import androidx.compose.runtime.Composer

// The holder of the no-argument composable whose restart lambda is app/store2/TraceLambda, written from
// that lambda, its only caller: no file of the tree holds its body or calls it otherwise, and nothing
// tells what it draws, so it emits nothing.
object ColorPacker {
    /** Called with an explicit composer, as TraceLambda calls it; it reads no flags. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Content(changed: Int, composer: Composer) {
    }
}
