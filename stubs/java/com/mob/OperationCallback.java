// Stand-in for MobSDK's OperationCallback (the SDK can't be had here): the result of a MobSDK call.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
