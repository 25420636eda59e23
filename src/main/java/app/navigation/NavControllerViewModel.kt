/*
 * ViewModel that maps string keys to ViewModelStore instances. onCleared clears every stored store
 * and then empties the map. toString lists the keys.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.viewmodel.ViewModelFactory

class NavControllerViewModel : ViewModel() {
    /**
     * LinkedHashMap keeps insertion order, so toString prints the keys in the order their stores
     * were added.
     */
    @JvmField
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(2)
    }

    override fun toString(): String {
        val codePoint = StringBuilder()
        codePoint.append("NavControllerViewModel{")
        // Uses the identity hash in hex to tell instances apart, for example
        // NavControllerViewModel{1a2b} ViewModelStores (a, b).
        codePoint.append(Integer.toHexString(System.identityHashCode(this)))
        codePoint.append("} ViewModelStores (")
        val keys = viewModelStores.keys.iterator()
        while (keys.hasNext()) {
            codePoint.append(keys.next())
            if (keys.hasNext()) {
                codePoint.append(", ")
            }
        }
        codePoint.append(')')
        val string = codePoint.toString()
        return string
    }

    public override fun onCleared() {
        val owners = viewModelStores.values
        for (storeOwner in owners) {
            storeOwner.clear()
        }
        // The map is emptied after each store is cleared, so it keeps no references to stores that
        // are already cleared.
        viewModelStores.clear()
    }
}
