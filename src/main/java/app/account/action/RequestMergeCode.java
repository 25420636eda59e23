/*
 * Immutable Action that wraps a single EventForwarder, and its equality, hash and text all
 * delegate to that forwarder.
 */
package app.account.action;

import app.flows.EventForwarder;

public final class RequestMergeCode implements Action {

    public final EventForwarder successAction;

    public RequestMergeCode(EventForwarder successAction) {
        this.successAction = successAction;
    }

    /**
     * Returns the forwarder typed as Function1<Object, Object>, which compiles only because
     * EventForwarder can be used as that function type.
     */
    public final kotlin.jvm.functions.Function1<Object, Object> getSuccessAction() {
        return this.successAction;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RequestMergeCode) {
                RequestMergeCode requestMergeCode = (RequestMergeCode) other;
                // Delegates to the forwarder's equals, so a match depends on how EventForwarder
                // defines equality. A null forwarder throws NullPointerException here and in
                // hashCode.
                if (this.successAction.equals(requestMergeCode.successAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.successAction.hashCode();
    }

    public final String toString() {
        return "RequestMergeCode(successAction=" + this.successAction + ")";
    }
}
