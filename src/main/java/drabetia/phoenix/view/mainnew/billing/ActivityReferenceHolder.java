/*
 * Holds one Activity reference that callers set, read and clear. ActivityBase writes to it only
 * while it is empty.
 */
package drabetia.phoenix.view.mainnew.billing;

import android.app.Activity;

public class ActivityReferenceHolder {

    private Activity activityReference;

    public void cleanActivityReference() {
        if (activityReference  != null) {
            activityReference = null;
        }
    }

    public void setActivityReference(Activity activityReference) {
        this.activityReference = activityReference;
    }

    public Activity getActivityReference() {
        return activityReference;
    }
}
