/*
 * Immutable UI action carrying two callbacks: a no-argument action and an error handler that takes
 * a String. Equality, hashing and the string form all come from those two callbacks.
 */
package app.habit2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeleteHabitAction implements HabitUiAction {
  public final Function0<kotlin.Unit> action;
  public final Function1<String, kotlin.Unit> errorAction;

  public DeleteHabitAction(Function0<kotlin.Unit> action, Function1<String, kotlin.Unit> errorAction) {
    this.action = action;
    this.errorAction = errorAction;
  }

  /**
   * Instances match when both callbacks are equal by their own equals. A null callback makes this
   * method, or hashCode, throw NullPointerException.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof DeleteHabitAction
        && this.action.equals(((DeleteHabitAction) obj).action)
        && this.errorAction.equals(((DeleteHabitAction) obj).errorAction);
  }

  /**
   * Computes errorAction hash + 31 × action hash, which is consistent with equals comparing both
   * fields.
   */
  public int hashCode() {
    return this.errorAction.hashCode()
        + (this.action.hashCode() * 31);
  }

  public String toString() {
    return "DeleteHabit(action=" + this.action + ", errorAction=" + this.errorAction + ")";
  }
}
