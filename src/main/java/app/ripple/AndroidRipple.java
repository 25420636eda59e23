/*
 * Draws a ripple indication over composed content and ties its native RippleSurface to the
 * composition lifecycle. draw measures the area and works out the radius. It then draws the
 * content, paints the color layer through RippleColorSource and, when rippleSurface holds a
 * surface, updates that surface and draws it on the native canvas. onForgotten and onAbandoned run
 * the same teardown: clear the surface state, release the surface the holder's tracker maps to
 * this ripple, drop both tracker entries and add the surface to the holder's disposed list.
 */
package app.ripple;

import app.drawing.DrawContext;
import app.graphics.Canvases;
import app.graphics.ColorValue;
import app.graphics.Paint2;
import app.indication.IndicationInstance;
import app.material.RippleColorSource;
import app.functions.StateLambda;
import app.runtime.ComposerHelpers;
import app.runtime.ComposerStateHolder;
import app.runtime.MutableState;
import app.runtime.StateObserver;
import app.text.measure.InvalidateCallback;
import app.tracker.RippleTracker;
import app.ui.node.MeasureScope;
import app.ui.util.ComposeUtils;

import android.view.ViewGroup;

import java.util.LinkedHashMap;

public final class AndroidRipple implements StateObserver, RippleHandle, IndicationInstance {
    /**
     * Assigned outside this class; while it is null, both lifecycle callbacks do nothing.
     */
    public RippleHolder rippleHolder;
    public final boolean bounded;
    public final RippleColorSource rippleColor;
    public final boolean unbounded;
    public final float radius;
    public final ComposerStateHolder color;
    public final ComposerStateHolder alpha;
    public final ViewGroup container;
    /**
     * Holds the current RippleSurface or null. draw skips native drawing when it is null, and
     * dispose resets it to null.
     */
    public final MutableState rippleSurface;
    public final MutableState invalidateTick;
    /**
     * Size from the last draw; 0 until the first draw.
     */
    public long size;
    /**
     * Radius in whole pixels from the last draw; -1 until draw first runs.
     */
    public int rippleRadius;
    public final InvalidateCallback invalidateCallback;

    public AndroidRipple(boolean bounded, float radius, ComposerStateHolder color, ComposerStateHolder alpha, ViewGroup container) {
        this.bounded = bounded;
        this.rippleColor = new RippleColorSource(bounded, new StateLambda(alpha, 4));
        this.unbounded = bounded;
        this.radius = radius;
        this.color = color;
        this.alpha = alpha;
        this.container = container;
        this.rippleSurface = ComposerHelpers.mutableStateOf(null);
        this.invalidateTick = ComposerHelpers.mutableStateOf(Boolean.TRUE);
        this.size = 0L;
        this.rippleRadius = -1;
        this.invalidateCallback = new InvalidateCallback(2, this);
    }

    @Override
    public final void draw(MeasureScope scope) {
        DrawContext drawContext = scope.drawContext;
        this.size = drawContext.getSize();
        float radius = this.radius;
        // A NaN radius means derive it from the size and round it; otherwise the draw context
        // rounds the given radius to pixels.
        this.rippleRadius = Float.isNaN(radius) ? ComposeUtils.roundFloatToInt(RippleUtils.computeRippleRadius(scope, this.unbounded, drawContext.getSize())) : drawContext.roundToPx(radius);
        long colorValue = ((ColorValue) this.color.getValue()).value;
        float pressedAlpha = ((RippleAlpha) this.alpha.getValue()).pressedAlpha;
        // Content is drawn first so the color layer and the surface paint over it.
        scope.drawContent();
        // Same radius rule as above, but kept as a float for the color layer instead of being
        // rounded.
        float targetRadius = Float.isNaN(radius) ? RippleUtils.computeRippleRadius(scope, this.bounded, drawContext.getSize()) : scope.toPx(radius);
        this.rippleColor.drawLayer(scope, targetRadius, colorValue);
        Paint2 canvas = drawContext.canvasHolder.getCanvas();
        // Read so that the draw is invalidated when the tick changes
        ((Boolean) this.invalidateTick.getValue()).booleanValue();
        RippleSurface surface = (RippleSurface) this.rippleSurface.getValue();
        if (surface != null) {
            // The surface gets the size, integer radius, color and pressed alpha before each draw,
            // so it reflects the latest state values.
            surface.update(drawContext.getSize(), this.rippleRadius, colorValue, pressedAlpha);
            surface.draw(Canvases.toNativeCanvas(canvas));
        }
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
        RippleHolder holder = this.rippleHolder;
        if (holder != null) {
            // Clearing the state first means a later draw finds no surface and skips drawing the
            // released one.
            this.dispose();
            RippleTracker tracker = holder.tracker;
            // The tracker maps ripple owners to surfaces; nothing more happens if this ripple has
            // no entry.
            RippleSurface surface = (RippleSurface) ((LinkedHashMap) tracker.ownerToRipple).get(this);
            if (surface != null) {
                surface.release();
                LinkedHashMap ownerToRipple = (LinkedHashMap) tracker.ownerToRipple;
                RippleSurface mapped = (RippleSurface) ownerToRipple.get(this);
                if (mapped != null) {
                    // Removes the reverse surface-to-owner entry so the tracker keeps no link back
                    // to this ripple.
                    RippleHandle owner = (RippleHandle) ((LinkedHashMap) tracker.rippleToOwner).remove(mapped);
                }
                ownerToRipple.remove(this);
                holder.disposed.add(surface);
            }
        }
    }

    @Override
    public final void onAbandoned() {
        // Same teardown as onForgotten, run when the ripple is abandoned instead.
        RippleHolder holder = this.rippleHolder;
        if (holder != null) {
            this.dispose();
            RippleTracker tracker = holder.tracker;
            RippleSurface surface = (RippleSurface) ((LinkedHashMap) tracker.ownerToRipple).get(this);
            if (surface != null) {
                surface.release();
                LinkedHashMap ownerToRipple = (LinkedHashMap) tracker.ownerToRipple;
                RippleSurface mapped = (RippleSurface) ownerToRipple.get(this);
                if (mapped != null) {
                    RippleHandle owner = (RippleHandle) ((LinkedHashMap) tracker.rippleToOwner).remove(mapped);
                }
                ownerToRipple.remove(this);
                holder.disposed.add(surface);
            }
        }
    }

    @Override
    public final void dispose() {
        this.rippleSurface.setValue(null);
    }
}
