/*
 * UI action with no state. All instances are equal and print a fixed hidden visibility.
 */
package app.habit2;

public final class SetRenewHabitSheetVisibilityAction implements HabitUiAction {
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetRenewHabitSheetVisibilityAction;
  }

  public int hashCode() {
    // Constant 1237, the hash of false, so all instances share it.
    return Boolean.hashCode(false);
  }

  public String toString() {
    return "SetRenewHabitSheetVisibility(isVisible=false)";
  }
}
