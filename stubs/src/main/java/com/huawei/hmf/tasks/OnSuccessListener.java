// Stand-in for Huawei's HMF OnSuccessListener: gets a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
