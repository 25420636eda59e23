package app.flows;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Loads the pages beside the ones a pager shows, ahead of a swipe. Written from its one caller,
 * ResumeCapture, the frame that keeps prefetchNeighbors' visible range (L$0) and the page it loads
 * and the last page to load (I$0, I$1) across each suspension. Nothing in the app creates it.
 */
public final class PageFlowCollector {
    private final int pageCount;
    private final Function2<Integer, Continuation<? super Unit>, Object> loadPage;

    public PageFlowCollector(int pageCount, Function2<Integer, Continuation<? super Unit>, Object> loadPage) {
        this.pageCount = pageCount;
        this.loadPage = loadPage;
    }

    /** Loads the page before and the page after [visible] (first and last visible page), where they exist. */
    public final Object prefetchNeighbors(Pair<Integer, Integer> visible, Continuation<? super Unit> continuation) {
        ResumeCapture frame;
        if (continuation instanceof ResumeCapture && (((ResumeCapture) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeCapture) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeCapture(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int page;
        int last;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                page = visible.getFirst() - 1;
                last = visible.getSecond() + 1;
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                visible = frame.L$0;
                page = frame.I$0 + 1;
                last = frame.I$1;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        for (; page <= last; page++) {
            // The visible pages are loaded already; pages outside the pager are none.
            if (page < 0 || page >= pageCount || (page >= visible.getFirst() && page <= visible.getSecond())) continue;
            frame.L$0 = visible;
            frame.I$0 = page;
            frame.I$1 = last;
            frame.label = 1;
            if (loadPage.invoke(page, frame) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }
}
