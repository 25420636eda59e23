/*
 * Callback that takes a property reference, an evaluation context and evaluation state, and
 * returns any object.
 */
package app.session;

import app.eval.EvalState;
import app.expr.PropertyRef;

public interface ActionHandler {
    Object handle(PropertyRef propertyRef, EvalContext evalContext, EvalState evalState);
}
