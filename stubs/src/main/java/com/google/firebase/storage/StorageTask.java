// Stand-in for Cloud Storage's StorageTask: a Task of an upload or download, passing each call to the
// Task that carries its outcome.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Unlike the real StorageTask, this has no pause, resume or progress listener, and every call goes
 * to the outcome Task.
 */
public abstract class StorageTask<R> extends Task<R> {
    private final Task<R> outcome;

    StorageTask(Task<R> outcome) {
        this.outcome = outcome;
    }

    public boolean isInProgress() {
        return !outcome.isComplete();
    }

    /** Work here finishes as it starts, so there is never anything left to cancel. */
    public boolean cancel() {
        return false;
    }

    @Override
    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        outcome.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Activity activity, OnFailureListener listener) {
        outcome.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Executor executor, OnFailureListener listener) {
        outcome.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        outcome.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Activity activity, OnSuccessListener<? super R> listener) {
        outcome.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Executor executor, OnSuccessListener<? super R> listener) {
        outcome.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public <C> Task<C> continueWithTask(Continuation<R, Task<C>> continuation) {
        // The continuation gets the outcome Task, where the real SDK passes this StorageTask
        // itself.
        return outcome.continueWithTask(continuation);
    }

    @Override
    public Exception getException() {
        return outcome.getException();
    }

    @Override
    public R getResult() {
        return outcome.getResult();
    }

    @Override
    public <X extends Throwable> R getResult(Class<X> type) throws X {
        return outcome.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return outcome.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return outcome.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return outcome.isSuccessful();
    }
}
