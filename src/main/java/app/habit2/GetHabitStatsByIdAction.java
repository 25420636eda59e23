/*
 * Immutable UI action pairing a raw list of week dates with a habit UUID. Two instances are equal
 * when the lists are equal element by element and the ids match.
 */
package app.habit2;

import java.util.ArrayList;
import java.util.UUID;

public final class GetHabitStatsByIdAction implements HabitUiAction {
  /**
   * The list is stored by reference. Changing it afterwards changes both equality and the hash.
   */
  public final ArrayList weekDates;
  public final UUID id;

  public GetHabitStatsByIdAction(ArrayList arrayList, UUID uuid) {
    this.weekDates = arrayList;
    this.id = uuid;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof GetHabitStatsByIdAction
        && this.weekDates.equals(((GetHabitStatsByIdAction) obj).weekDates)
        && this.id.equals(((GetHabitStatsByIdAction) obj).id);
  }

  public int hashCode() {
    // Hash is id hash + 31 × list hash, so any field change alters it.
    return this.id.hashCode()
        + (this.weekDates.hashCode() * 31);
  }

  public String toString() {
    return "GetHabitStatsById(weekDates=" + this.weekDates + ", id=" + this.id + ")";
  }
}
