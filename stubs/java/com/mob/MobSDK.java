// Stand-in for MobSDK (the SDK can't be had here): takes the user's privacy-policy answer and reports it done.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
