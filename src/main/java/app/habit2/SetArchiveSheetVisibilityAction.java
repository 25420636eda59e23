/*
 * Immutable UI action wrapping a single visibility flag. Equality and hash depend only on that
 * flag.
 */
package app.habit2;

import app.text.LanguageTag;

public final class SetArchiveSheetVisibilityAction implements HabitUiAction {
  public final boolean isVisible;

  public SetArchiveSheetVisibilityAction(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetArchiveSheetVisibilityAction
        && ((SetArchiveSheetVisibilityAction) obj).isVisible == this.isVisible;
  }

  public int hashCode() {
    // Yields 1231 when visible and 1237 when hidden, matching the flag-only equality.
    return Boolean.valueOf(this.isVisible).hashCode();
  }

  public String toString() {
    // LanguageTag.format receives the prefix, the suffix and the flag.
    return LanguageTag.format("SetArchiveSheetVisibility(isVisible=", ")", this.isVisible);
  }
}
