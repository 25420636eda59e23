package app.habit2;

import callbacks.ActionCallback;
import ui.ErrorCallback;

public final class DeleteHabitAction implements HabitUiAction {
  public final ActionCallback action;
  public final ErrorCallback errorAction;

  public DeleteHabitAction(ActionCallback action, ErrorCallback errorAction) {
    this.action = action;
    this.errorAction = errorAction;
  }

  /**
   * Both callbacks must be non-null, because equals and hashCode call methods on them.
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
   * Combined as 31*action + errorAction, the usual two-field hash order.
   */
  public int hashCode() {
    return this.errorAction.hashCode()
        + (this.action.hashCode() * 31);
  }

  public String toString() {
    return "DeleteHabit(action=" + this.action + ", errorAction=" + this.errorAction + ")";
  }
}
