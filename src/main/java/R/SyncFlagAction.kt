/*
 * Type 0 sets the receiver's selected semantics to the flag. Any other type writes the flag as 1
 * or 0 into allSynced on every row of userdata through the given SQLite connection.
 */
package R

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class SyncFlagAction internal constructor(
  private val `$type`: Int,
  private val `$flag`: Boolean
) : (Any?) -> Unit {
  public override operator fun invoke(p1: Any?) {
    when (`$type`) {
      0 -> (p1 as SemanticsPropertyReceiver).selected = `$flag`
      else -> {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        val _result: SQLiteStatement = _connection.prepare("UPDATE userdata SET allSynced = ?")
        try {
          var _argIndex: Int = 1
          // SQLite bind indexes start at 1.
          _result.bindLong(_argIndex, if (`$flag`) 1L else 0L)
          _result.step()
        } finally {
          // The statement is closed even when step throws.
          _result.close()
        }
      }
    }
  }
}
