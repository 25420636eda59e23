/*
 * Serves lazy-list items from an ItemsSource. Counts, items and types come from the source and its
 * holder cache, and keys and item indexes come from the ItemScope. Content locates the holder
 * covering an index and renders that holder's content at the position relative to its start.
 */
package app.functions

import androidx.compose.runtime.Composable
import app.content.ItemHolder
import app.content.ItemProvider
import app.content.ItemScope

class LazyItemProvider(val root:Root, val itemsSource:ItemsSource, val keyHolder: KeyHolder, val itemScope: ItemScope): ItemProvider {
    override fun getCount(): Int = itemsSource.info().count
    override fun getItem(index:Int):Any? {
        // Keys of the nearby range are cached in the scope; others come from the source.
        val keys = itemScope.keys as Array<Any?>
        // Example: with first 10, index 12 reads keys[2]; index 5 maps to -5, which getOrNull
        // turns into null, so the item is loaded from the source, as it also is for a null cached
        // key.
        return keys.getOrNull(index - itemScope.first) ?: itemsSource.load(index)
    }
    override fun getType(index:Int): Any? {
        val holder = itemsSource.cache.findHolder(index)
        // Example: a holder starting at 20 answers index 23 with type(3).
        return holder.content.type(index - holder.start)
    }
    override fun getKey(item:Any?): Int {
        return itemScope.getIndex(item)
    }

    @Composable override fun Content(index:Int, item:Any?) {
        ItemHolder.render(item, index, root.state) {
            val content = itemsSource.cache.findHolder(index)
            val start = content.start
            content.content.Content(index - start)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false
        // Equality and hashCode both use only itemsSource, so they stay consistent with each
        // other.
        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}
