/*
 * RippleDrawable subclass that reports itself as projected only while an unbounded instance
 * computes its dirty bounds.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import app.graphics.ColorValue;

public final class ProjectableRipple extends RippleDrawable {
    public ColorValue rippleColor;
    public Integer colorOverride;
    public boolean projected;
    public final boolean bounded;

    public ProjectableRipple(boolean z) {
        // A mask ColorDrawable is supplied only when bounded; unbounded ripples get none.
        super(ColorStateList.valueOf(-16777216), null, z ? new ColorDrawable(-1) : null);
        this.bounded = z;
    }

    @Override
    public final Rect getDirtyBounds() {
        // The flag is raised just for the super call and cleared right after, so isProjected
        // returns false at all other times.
        if(!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
