/*
 * Wraps one handles.Handle in a final field set by the constructor.
 */
package app.callback;

public final class ResultHolder {
    public final handles.Handle handle;

    public ResultHolder(handles.Handle handle) {
        this.handle = handle;
    }
}
