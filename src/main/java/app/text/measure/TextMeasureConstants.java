/*
 * Sample texts for line measurement. sampleTwoLines depends on sampleLine being initialized first,
 * which static textual order guarantees.
 */
package app.text.measure;

import strings.AppScope;

public abstract class TextMeasureConstants {
  public static final String sampleLine = AppScope.repeat(10, "H");
  public static final String sampleTwoLines = TextMeasureConstants.sampleLine + "\n" + TextMeasureConstants.sampleLine;
}
