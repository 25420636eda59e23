/*
 * Extends ActionHandler with a method that builds an ActionHandler from a string and a list.
 */
package app.session;

import java.util.List;

public interface ActionFactory extends ActionHandler {
    ActionHandler createAction(String str, List list);
}
