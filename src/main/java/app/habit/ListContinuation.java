/*
 * Keeps UiHelpers2.loadStatistics' values across a suspension. On resume it stores the value, sets
 * the top bit of state and calls loadStatistics again with this object and null arguments.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.util.UiHelpers2;

import java.util.ArrayList;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ArrayList items;
   public Object value;
   public int state;

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.state |= Integer.MIN_VALUE;
      return UiHelpers2.loadStatistics(null, null,
              null, null, this);
   }

   public ListContinuation(Continuation continuation) {
      super(continuation);
   }
}
