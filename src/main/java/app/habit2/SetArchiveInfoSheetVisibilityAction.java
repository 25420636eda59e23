/*
 * Immutable UI action holding one visibility flag. Two instances are equal exactly when their
 * flags match.
 */
package app.habit2;

import app.text.LanguageTag;

public final class SetArchiveInfoSheetVisibilityAction implements HabitUiAction {
  public final boolean isVisible;

  public SetArchiveInfoSheetVisibilityAction(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetArchiveInfoSheetVisibilityAction
        && ((SetArchiveInfoSheetVisibilityAction) obj).isVisible == this.isVisible;
  }

  public int hashCode() {
    // Boolean hash of the flag: 1231 for true and 1237 for false. Equal flags therefore give equal
    // hashes.
    return Boolean.valueOf(this.isVisible).hashCode();
  }

  public String toString() {
    // Passes the prefix, the suffix and the flag to LanguageTag.format.
    return LanguageTag.format("SetArchiveInfoSheetVisibility(isVisible=", ")", this.isVisible);
  }
}
