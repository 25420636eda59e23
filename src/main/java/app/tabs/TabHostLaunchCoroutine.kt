package app.tabs

import C.B_2
import C.H_2

import r7.D_2

import s.i0_2

class TabHostLaunchCoroutine(private val pagerState: H_2) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        // Each launch builds a fresh B_2 from zeros and null.
        pagerState.e(i0_2.Default, B_2(pagerState, 0, 0, null))
    }
}
