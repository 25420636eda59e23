/*
 * Immutable chat message holding a synced flag and a long time value. Both fields must match for
 * two instances to be equal.
 */
package app.habit2;

import time.TimeUtils;

public final class SetTimerAction implements ChatMessage {
  public final boolean synced;
  public final long time;

  public SetTimerAction(boolean synced, long time) {
    this.synced = synced;
    this.time = time;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof SetTimerAction
        && ((SetTimerAction) obj).synced == this.synced
        && ((SetTimerAction) obj).time == this.time;
  }

  public int hashCode() {
    // Hash is Long.hashCode(time) + 31 × flag hash. For example, synced=true and time=5 give 5 +
    // 31 × 1231 = 38166.
    return Long.hashCode(this.time)
        + (Boolean.valueOf(this.synced).hashCode() * 31);
  }

  public String toString() {
    // The time is rendered through TimeUtils.format rather than printed as a raw long.
    String formattedTime = TimeUtils.format(this.time);
    StringBuilder sb = new StringBuilder("SetTimer(synced=");
    sb.append(this.synced);
    sb.append(", time=");
    sb.append(formattedTime);
    sb.append(")");
    return sb.toString();
  }
}
