/*
 * Computes a height bound for text limited to a given number of lines. It measures two fixed
 * sample texts, one line and two lines, with the style resolved in the constructor. From these it
 * derives a first-line height and a per-line step. Both values are cached in mutable fields after
 * the first call, so later calls skip measuring. getLineOffset extrapolates linearly from them,
 * caps the result at the incoming maximum height, and returns a new constraints value.
 */
package app.text.measure;

import app.util.CalendarComponentsKt;
import layout.TextLayouts;
import style.Schedule;
import text.TextResolver;
import units.ConstraintValues;
import units.ConstraintsFactory;
import units.DisplayDensity;
import units.LayoutScope;

public final class TextLayoutMeasurer {
    public final LayoutScope font;
    public final Schedule textStyle;
    public final DisplayDensity density;
    public final TextResolver layoutDirection;
    public final Schedule resolvedStyle;
    /**
     * Starts as NaN. NaN marks "not yet measured" until the first getLineOffset call.
     */
    public float firstLineOffset;
    /**
     * Extra height added per line beyond the first; NaN until measured.
     */
    public float lineOffsetStep;
    public static TextLayoutMeasurer cached;

    public TextLayoutMeasurer(LayoutScope fontFamilyResolver, Schedule textStyle, DisplayDensity density, TextResolver layoutDirection) {
        this.font = fontFamilyResolver;
        this.textStyle = textStyle;
        this.density = density;
        this.layoutDirection = layoutDirection;
        // The style is resolved once here and reused for every measurement.
        this.resolvedStyle = CalendarComponentsKt.resolveStyle(textStyle, fontFamilyResolver);
        this.firstLineOffset = Float.NaN;
        this.lineOffsetStep = Float.NaN;
    }

  /**
   * Returns the incoming constraints rebuilt with a computed height for maxLines lines. The width
   * bounds and the maximum height are kept unchanged.
   */
  public final long getLineOffset(int maxLines, long constraints) {
    float firstLineOffset = this.firstLineOffset;
    float lineOffsetStep = this.lineOffsetStep;
    int height;
    // The one-line and two-line sample heights are measured once and then reused.
    if (Float.isNaN(firstLineOffset) || Float.isNaN(lineOffsetStep)) {
      String sampleLine = TextMeasureConstants.sampleLine;
      long sampleConstraints = ConstraintsFactory.createDefault(0, 0, 15);
      Schedule schedule = this.resolvedStyle;
      DisplayDensity density = this.density;
      firstLineOffset = TextLayouts.measure(sampleLine, schedule, sampleConstraints, density, this.layoutDirection, 1, 96).getHeight();
      // The step is the two-line height minus the one-line height. For example, a two-line height
      // of 38 and a one-line height of 20 give a step of 18.
      lineOffsetStep = TextLayouts.measure(TextMeasureConstants.sampleTwoLines, this.resolvedStyle, ConstraintsFactory.createDefault(0, 0, 15), density, this.layoutDirection, 2, 96).getHeight() - firstLineOffset;
      this.firstLineOffset = firstLineOffset;
      this.lineOffsetStep = lineOffsetStep;
    }
    // With one line the incoming minimum height is reused, although the samples are still measured
    // first on the first call.
    if (maxLines == 1) {
      height = ConstraintValues.minHeight(constraints);
    } else {
      // Linear extrapolation. With first=20, step=18 and maxLines=3, 18 × 2 + 20 = 56.
      int round = Math.round(lineOffsetStep * (maxLines - 1) + firstLineOffset);
      // A maxLines of 0 or less can make the sum negative, so it is raised to zero.
      if (round < 0) {
        height = 0;
      } else {
        height = round;
      }
      int maxHeight = ConstraintValues.maxHeight(constraints);
      // The result is capped at the incoming maximum height, so the computed height never exceeds
      // it.
      if (height > maxHeight) {
        height = maxHeight;
      }
    }
    return ConstraintsFactory.create(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints), height, ConstraintValues.maxHeight(constraints));
  }
}
