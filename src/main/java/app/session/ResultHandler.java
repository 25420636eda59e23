/*
 * Callback that turns an evaluation result and evaluation state into any object.
 */
package app.session;

import app.eval.EvalState;
import app.expr.EvalResult;

public interface ResultHandler {
    Object handleResult(EvalResult result, EvalState evalState);
}
