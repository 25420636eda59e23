/*
 * Keeps the values UiHelpers2.loadCompletionsByDate needs across a suspension, two LocalDate
 * values and a list among them. On resume it stores the value, sets the top bit of state and
 * re-enters that function with this object and nulls for the other arguments.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.util.UiHelpers2;

import java.util.List;

public final class PairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object first;
   public Object second;
   public kotlinx.datetime.LocalDate firstValue;
   public kotlinx.datetime.LocalDate secondValue;
   public List items;
   public Object value;
   public int state;

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.state |= Integer.MIN_VALUE;
      return UiHelpers2.loadCompletionsByDate(null, null, null,
              null, null, this);
   }

   public PairContinuation(Continuation continuation) {
      super(continuation);
   }
}
