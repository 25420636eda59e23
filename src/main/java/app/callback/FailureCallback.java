/*
 * Single-method interface receiving a Throwable through onFailure, so lambdas fit.
 */
package app.callback;

public interface FailureCallback {
    void onFailure(Throwable th);
}
