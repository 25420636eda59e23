/*
 * Abstract base whose single method builds a Painter from a list.
 */
package app.theme;

import java.util.List;

import app.paint.Painter;

public abstract class ThemeSource {
    public abstract Painter createPainter(List list);
}
