// Stand-in for Huawei's HMF Task: an already finished task, with a result or an exception. Listeners
// are called later on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
