package app.flows

import app.nav.Navigator
import app.nav.ScrollMeasure

suspend fun delayedStartCoroutine(
    host: Navigator
) {
    // Everything is delegated to ScrollMeasure.startAfter for this navigator.
    ScrollMeasure.startAfter(host, 0)
}
