/*
 * Bundles one success and one failure callback; the constructor sets both final fields without
 * null checks.
 */
package app.callback;

public final class CallbackPair {
    public final SuccessCallback successCallback;
    public final FailureCallback failureCallback;

    public CallbackPair(SuccessCallback successCallback, FailureCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
