/*
 * Immutable chat message pairing a habit UUID with an undone flag. Equality needs both to match.
 */
package app.habit2;

import java.util.UUID;

public final class SetUndoneByHandAction implements ChatMessage {
  public final boolean undone;
  public final UUID id;

  /**
   * The parameters come in the order id then flag, which differs from the field order.
   */
  public SetUndoneByHandAction(UUID uuid, boolean undone) {
    this.undone = undone;
    this.id = uuid;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetUndoneByHandAction
        && ((SetUndoneByHandAction) obj).undone == this.undone
        && this.id.equals(((SetUndoneByHandAction) obj).id);
  }

  public int hashCode() {
    // Hash is id hash + 31 × flag hash (1231 for true, 1237 for false).
    return this.id.hashCode()
        + (Boolean.valueOf(this.undone).hashCode() * 31);
  }

  public String toString() {
    return "SetUndoneByHand(undone=" + this.undone + ", id=" + this.id + ")";
  }
}
