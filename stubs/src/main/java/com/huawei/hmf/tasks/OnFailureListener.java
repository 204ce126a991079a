// Stand-in for Huawei's HMF OnFailureListener: gets a task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
