/*
 * Callback reporting an operation's success with typed data, failure as IMException, or
 * cancellation.
 */
package com.tencent.imsdk;

public interface IMCallback<T> {
    public abstract void onSuccess (T resultData);
    public abstract void onError (IMException exception);
    public abstract void onCancel ();
}
