/*
 * A Compose DisposableEffect result that sends exactly one event to the callback when the effect
 * is disposed; eventType chooses which event.
 */
package app.flows;

import app.account.action.UpdateMergeCodeTimer;
import app.habit2.ChangeFilter;
import app.login.SetResendTimer;
import kotlin.jvm.functions.Function1;

public final class StateEmitter implements androidx.compose.runtime.DisposableEffectResult {
    public final int eventType;
    public final Function1 callback;

    public StateEmitter(int eventType, Function1 callback) {
        this.eventType = eventType;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // The event sent depends on which variant this instance was created for
        switch (eventType) {
            case 0:
                // Type 0 resets the filter to Active.
                callback.invoke(new ChangeFilter(FilterType.Active));
                return;
            case 1:
                // Type 1 sends SetResendTimer(true).
                callback.invoke(new SetResendTimer(true));
                return;
            // Any other value, such as 2 or -1, sends UpdateMergeCodeTimer(true).
            default:
                callback.invoke(new UpdateMergeCodeTimer(true));
                return;
        }
    }
}
