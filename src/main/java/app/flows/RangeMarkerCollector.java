/*
 * Suspend body that stores a page's lazy list state in a shared map keyed by page index, but only
 * while that page lies within two pages of the pager's current page.
 */
package app.flows;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

public final class RangeMarkerCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map $map;
    public final int $page;
    public final androidx.compose.foundation.pager.PagerState $pagerState;
    public final androidx.compose.foundation.lazy.LazyListState $pageRangeContent;

    /**
     * Arguments come as pager, page, map, list state; create must pass them in that same order.
     */
    public RangeMarkerCollector(androidx.compose.foundation.pager.PagerState pagerState, int i, Map map, androidx.compose.foundation.lazy.LazyListState pageRangeContent, Continuation continuation) {
        super(2, continuation);
        $pagerState = pagerState;
        $page = i;
        $map = map;
        $pageRangeContent = pageRangeContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RangeMarkerCollector) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RangeMarkerCollector($pagerState, $page, $map, $pageRangeContent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        androidx.compose.foundation.pager.PagerState pagerState = $pagerState;
        // Both bounds are inclusive. With current page 5, pages 3 through 7 are stored and page 8
        // is not.
        int lowerBound = pagerState.getCurrentPage() - 2;
        int upperBound = pagerState.getCurrentPage() + 2;
        // Store the content only for pages within two of the current one
        if ($page <= upperBound && lowerBound <= $page) {
            // A later run for the same page replaces the earlier entry. Entries are only added or
            // replaced here, never removed.
            $map.put(new Integer($page), $pageRangeContent);
        }
        return Unit.INSTANCE;
    }
}
