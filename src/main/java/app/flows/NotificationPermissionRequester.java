/*
 * Suspend body that launches the request for the POST_NOTIFICATIONS permission through the
 * captured launcher, but only when its captured flag is set and the device runs API level 33
 * (TIRAMISU) or newer.
 */
package app.flows;

import android.os.Build;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final androidx.activity.result.ActivityResultLauncher $launcher;

    public NotificationPermissionRequester(boolean z, androidx.activity.result.ActivityResultLauncher launcher, Continuation continuation) {
        super(2, continuation);
        $enabled = z;
        $launcher = launcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NotificationPermissionRequester) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionRequester($enabled, $launcher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Below API 33 this is not a runtime permission, so nothing is launched; a false flag also
        // skips the launch.
        if ($enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // launch only starts the request. Its outcome arrives through the launcher's
            // registered callback, not here.
            $launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
