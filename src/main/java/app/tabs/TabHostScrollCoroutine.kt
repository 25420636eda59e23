package app.tabs

import E.H_2

import r7.D_2

class TabHostScrollCoroutine(private val pagerState: H_2, private val page: Int) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        // page is passed as given; the scope argument is unused.
        H_2.g(pagerState, page)
    }
}
