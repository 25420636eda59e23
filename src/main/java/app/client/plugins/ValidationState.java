/*
 * Mutable holder of a failures list, a handlers list and an expectSuccess flag that starts as
 * true.
 */
package app.client.plugins;

import java.util.ArrayList;

public final class ValidationState {
    public final ArrayList failures = new ArrayList();
    public final ArrayList handlers = new ArrayList();
    public boolean expectSuccess = true;
}
