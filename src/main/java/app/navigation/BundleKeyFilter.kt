/*
 * Predicate over string keys that returns true only when the wrapped Bundle lacks the key, giving
 * the same answer for any caseIndex.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class BundleKeyFilter(@JvmField val caseIndex: Int, @JvmField val bundle: Bundle) :
    Lambda<Boolean>(1), Function1<String, Boolean> {
    
    override fun invoke(key: String): Boolean {
        return if (caseIndex == 0) {
            !bundle.containsKey(key)
        } else {
            !bundle.containsKey(key)
        }
    }
}
