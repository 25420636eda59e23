package app.navigation

import androidx.navigation.NavDeepLinkRequest

/** The deep link waiting to be handled, if any; AppUtil.requireDeepLinkRequest reads it. */
object PendingDeepLinks {
    @JvmField
    var current: PendingDeepLink? = null
}

class PendingDeepLink(val request: NavDeepLinkRequest?)
