/*
 * Immutable chat message carrying one visibility flag. It implements ChatMessage rather than
 * HabitUiAction.
 */
package app.habit2;

import app.text.LanguageTag;

public final class SetInactiveSheetVisibilityAction implements ChatMessage {
  public final boolean isVisible;

  public SetInactiveSheetVisibilityAction(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Any other type, including null, is unequal. Otherwise the flags alone decide.
    if (!(other instanceof SetInactiveSheetVisibilityAction)) {
      return false;
    }
    return ((SetInactiveSheetVisibilityAction) other).isVisible == this.isVisible;
  }

  public int hashCode() {
    // Hash is 1231 when visible and 1237 when not.
    return Boolean.valueOf(this.isVisible).hashCode();
  }

  public String toString() {
    // Formats the prefix, the suffix and the flag through LanguageTag.format.
    return LanguageTag.format("SetInactiveSheetVisibility(isVisible=", ")", this.isVisible);
  }
}
