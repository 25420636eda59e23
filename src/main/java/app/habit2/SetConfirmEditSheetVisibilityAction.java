/*
 * Immutable UI action whose only state is a visibility flag. Two instances are equal precisely
 * when the flags agree.
 */
package app.habit2;

import app.text.LanguageTag;

public final class SetConfirmEditSheetVisibilityAction implements HabitUiAction {
  public final boolean isVisible;

  public SetConfirmEditSheetVisibilityAction(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetConfirmEditSheetVisibilityAction
        && ((SetConfirmEditSheetVisibilityAction) obj).isVisible == this.isVisible;
  }

  public int hashCode() {
    // Boolean hashing gives 1231 for true and 1237 for false.
    return Boolean.valueOf(this.isVisible).hashCode();
  }

  public String toString() {
    // Text is built by LanguageTag.format from the prefix, the suffix and the flag.
    return LanguageTag.format("SetConfirmEditSheetVisibility(isVisible=", ")", this.isVisible);
  }
}
