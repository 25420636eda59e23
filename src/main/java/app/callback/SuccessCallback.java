/*
 * Single-method interface passing an untyped Object to onSuccess, so lambdas fit.
 */
package app.callback;

public interface SuccessCallback {
    void onSuccess(Object result);
}
