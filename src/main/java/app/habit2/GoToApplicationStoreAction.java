/*
 * Stateless message with a shared singleton. Every instance equals every other.
 */
package app.habit2;

public final class GoToApplicationStoreAction implements ChatMessage {
  public static final GoToApplicationStoreAction INSTANCE = new GoToApplicationStoreAction();

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof GoToApplicationStoreAction;
  }

  public int hashCode() {
    // Fixed constant, so all instances hash alike, as equals requires.
    return -778004174;
  }

  public String toString() {
    return "GoToApplicationStore";
  }
}
