package app.flows

import androidx.compose.foundation.pager.PagerState

// The return-to-current-week job of the home screen (app/nav/DispatchLambda kind 16): host is the
// week PagerState, and page 0 holds the current week.
suspend fun delayedStartCoroutine(
    host: PagerState
) {
    // Animated like the app's other pager jumps (app/schedule2/ScheduleCoroutine).
    host.animateScrollToPage(0)
}
