/*
 * Chat message with no fields. Any two instances are equal, and each reports a fixed hidden
 * visibility.
 */
package app.habit2;

public final class SetReadyUpdateSheetVisibilityAction implements ChatMessage {
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetReadyUpdateSheetVisibilityAction;
  }

  public int hashCode() {
    // Evaluates to 1237, the Boolean hash of false, for every instance.
    return Boolean.hashCode(false);
  }

  public String toString() {
    return "SetReadyUpdateSheetVisibility(isVisible=false)";
  }
}
