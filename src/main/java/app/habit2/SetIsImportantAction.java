/*
 * Immutable UI action holding an importance flag. Two instances are equal exactly when their flags
 * match.
 */
package app.habit2;

import app.text.LanguageTag;

public final class SetIsImportantAction implements HabitUiAction {
  public final boolean isImportant;

  public SetIsImportantAction(boolean isImportant) {
    this.isImportant = isImportant;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetIsImportantAction
        && ((SetIsImportantAction) obj).isImportant == this.isImportant;
  }

  public int hashCode() {
    // 1231 for true and 1237 for false, following equals.
    return Boolean.valueOf(this.isImportant).hashCode();
  }

  public String toString() {
    // Builds the text through LanguageTag.format from the prefix, the suffix and the flag.
    return LanguageTag.format("SetIsImportant(isImportant=", ")", this.isImportant);
  }
}
