// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served): there is no push service here, so the
// id task never completes and no token is ever handed out.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final TaskCompletionSource<InstanceIdResult> pending = new TaskCompletionSource<>();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return pending.getTask();
    }
}
