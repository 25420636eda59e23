/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a kind and a
 * target, and run() switches on kind, casts target to the type that branch needs and acts on it.
 * Branch 0 deletes an app set ID whose last use is too old, branch 1 replays a saved motion event,
 * and branch 11 passes a timeout to its target. The default branch drives a list scroll: it
 * scrolls by an amount eased over time and reposts itself on each animation frame until its flags
 * stop it.
 */
package app.appset;

import F0.z_2;

import I1.N_2;
import I1.r_2;
import I1.u_2;

import N3.m_2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Worker;

import java.io.IOException;
import java.util.WeakHashMap;

import l.r0_2;

import m2.o_2;

import q.V_2;

import r1.G_2;

import u3.l_2;
import u3.t_2;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch of run(). 0 to 14 each have a fixed target type, 15 is set by the second
     * constructor, and any other value, negative ones included, runs the default scroll branch.
     */
    public final int kind;

    /**
     * Cast in run() to the type its kind expects; a target of any other type throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        boolean z = false;
        switch (kind)
        {
            case 0:
                Context context = (Context) ((AppSetIdManager) this.target).context;
                // -1, the default when nothing is saved, means no last use was recorded, so
                // clearTime stays -1 and nothing is removed.
                long lastTime = AppSetIdManager.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                // the app set ID expires 390 days after it was last used
                long clearTime = lastTime != -1L ? lastTime + 390L * 24 * 60 * 60 * 1000 : -1L;
                // For example, a last use at 1,000,000 ms gives clearTime 33,697,000,000; the ID
                // is kept until the current time is past that value.
                if (clearTime == -1L || System.currentTimeMillis() <= clearTime) {
                    return;
                }
                // The ID and its last-used time are removed by separate commits. A failed commit
                // is only logged, and the second removal runs even when the first one failed.
                if (!AppSetIdManager.getPreferences(context).edit().remove("app_set_id").commit())
                {
                    String str = String.valueOf(context.getPackageName());
                    Log.e("AppSet", str.length() != 0 ? "Failed to clear app set ID generated for App ".concat(str) : new String("Failed to clear app set ID generated for App "));
                }
                if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit())
                {
                    String str2 = String.valueOf(context.getPackageName());
                    Log.e("AppSet", str2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(str2) : new String("Failed to clear app set ID last used time for App "));
                }
                return;
            case 1:
                z_2 FVI = (z_2) target;
                // Drops any other pending posting of this same runnable, so one event is not
                // replayed twice.
                FVI.removeCallbacks(this);
                MotionEvent motionEvent = FVI.v0;
                if (motionEvent != null) {
                    if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
                        z = true;
                    }

                    int actionMasked = motionEvent.getActionMasked();
                    // Stops on ACTION_UP (1) for any tool, and also on ACTION_HOVER_EXIT (10) when
                    // the pointer is a mouse, because these end the gesture or the hover.
                    if (!z ? actionMasked == 1 : (actionMasked == 10 || actionMasked == 1)) {
                        return;
                    }
                    // Hover enter (9) and hover move (7) are replayed as hover move, and every
                    // other action as ACTION_MOVE (2); for example, a touch ACTION_DOWN (0) goes
                    // on as 2.
                    int actionMasked2 = actionMasked != 7 && actionMasked != 9 ? 2 : 7;
                    FVI.L(motionEvent, actionMasked2, FVI.w0, false);
                    return;
                }
                return;
            case 2:
                r_2 dialog = (r_2) target;
                dialog.b0.onDismiss(dialog.j0);
                return;
            case 3:
                u_2 fragment = (u_2) this.target;
                if (fragment.H != null)
                {
                    fragment.f();
                }
                return;
            case 4:
                ((N_2) this.target).z(true);
                return;
            case 5:
                M3.a_2 wakeLock = (M3.a_2) this.target;
                // b() is tested and the later calls run under the monitor of wakeLock.a, so they
                // can't interleave with other code that locks the same object.
                synchronized (wakeLock.a)
                {
                    if (wakeLock.b())
                    {
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                return;
            case 6:
                synchronized (((m_2) this.target).c)
                {
                    ((N3.c_2)((m_2) this.target).d).a();
                }
                return;
            case 7:
                r0_2 listView = (r0_2) this.target;
                listView.l_3 = null;
                listView.drawableStateChanged();
                return;
            case 8:
                SearchView$SearchAutoComplete searchView$SearchAutoComplete = (SearchView$SearchAutoComplete) this.target;
                // Shows the keyboard only while f is set and then clears f, so repeated runs show
                // it once until f is set again.
                if (searchView$SearchAutoComplete.f) {
                    InputMethodManager inputMethodManager = (InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method");
                    inputMethodManager.showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.f = false;
                    return;
                }
                return;
            case 9:
                l.j_2 menuBuilder;
                ActionMenuView actionMenuView = ((Toolbar)target).a;
                if (actionMenuView != null && (menuBuilder = actionMenuView.t) != null) {
                    menuBuilder.l();
                    return;
                }
                return;
            case 10:
                Worker worker = (Worker) this.target;
                try
                {
                    o_2 result = worker.f();
                    worker.e.i(result);
                }
                catch (final Throwable t)
                {
                    worker.e.j(t);
                }
                return;
            case 11:
                IOException iOException = new IOException("TIMEOUT");
                // "No response" is logged only when c returns true for the timeout exception;
                // otherwise the branch is silent.
                if (((N3.i) this.target).c(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 12:
                ((l_2) this.target).h();
                return;
            case 13:
                t3.c_2 client = ((l_2) ((V_2) this.target).b).d;
                client.d(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 14:
                ((t_2) this.target).j.e(new s3.b_2(4));
                return;
            case 15:
                throw null;
            default:
                v1.d_2 result_callback = (v1.d_2) this.target;
                r0_2 targetView = result_callback.c;
                v1.a_2 scroller = result_callback.a;
                // Nothing happens unless o is set; clearing o in the branches below is what ends
                // the self-reposting loop.
                if (result_callback.o)
                {
                    // m marks a fresh start. e and f both become now, so the first delta below is
                    // near zero, and g at -1 keeps the timeout check below from firing.
                    if (result_callback.m)
                    {
                        result_callback.m = false;
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    // Stops once g is positive and more than i ms have passed since g.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        result_callback.o = false;
                        return;
                    }
                    if (result_callback.e()) {
                        // On the first scrolling frame, targetView gets one ACTION_CANCEL and n is
                        // cleared, so the view drops its touch gesture in progress.
                        if (result_callback.n)
                        {
                            result_callback.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        long j = scroller.f;
                        // A zero f would turn the delta into the whole clock value, so it is
                        // rejected.
                        if (j == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float sgn = scroller.a(currentAnimationTimeMillis);
                        // 4s - 4s² is 0 at s = 0 and s = 1 and peaks at 1 when s = 0.5; s = 0.25
                        // gives 0.75.
                        float f = sgn * 4.0f + (-4.0f * sgn * sgn);
                        long j2 = currentAnimationTimeMillis - j;
                        scroller.f = currentAnimationTimeMillis;
                        // The distance is factor times ms since the last frame times d. For
                        // example, factor 1, 16 ms and d of 2 give 32, which is truncated to int
                        // for scrollListBy.
                        float f2 = f * ((float) j2) * scroller.d;
                        result_callback.q.scrollListBy((int) f2);
                        WeakHashMap viewPropertyMap = G_2.a;
                        // Reposting on the next animation frame keeps the scroll going until o is
                        // cleared or e() returns false.
                        targetView.postOnAnimation(this);
                        return;
                    } else {
                        result_callback.o = false;
                        return;
                    }
                }
                return;
        }
    }

    public DispatchRunnable(u3.j_2 owner, K2.g_2 target)
    {
        this.kind = 15;
        this.target = target;
    }
}
