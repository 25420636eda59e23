/*
 * Immutable chat message with a single show flag controlling a loader. It is equal to another
 * ShowLoaderAction exactly when the flags match.
 */
package app.habit2;

import app.text.LanguageTag;

public final class ShowLoaderAction implements ChatMessage {
  public final boolean show;

  public ShowLoaderAction(boolean show) {
    this.show = show;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    return (other instanceof ShowLoaderAction)
        && ((ShowLoaderAction) other).show == this.show;
  }

  public int hashCode() {
    // 1231 for true and 1237 for false, consistent with flag-only equality.
    return Boolean.valueOf(this.show).hashCode();
  }

  public String toString() {
    return LanguageTag.format("ShowLoader(show=", ")", this.show);
  }
}
