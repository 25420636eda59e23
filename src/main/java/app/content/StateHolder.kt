/*
 * Holds the update callback cast to Lambda, a Tracker made with 1, and a handle starting null.
 */
package app.content

import app.tracking.Handle
import app.tracking.Tracker
import kotlin.jvm.internal.Lambda

class StateHolder(onUpdate: Function1<*, *>) {
    var handle: Handle? = null
    val callback: Lambda<*> = onUpdate as Lambda<*>
    val tracker: Tracker = Tracker(1)
}
