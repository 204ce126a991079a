/*
 * Holds one shared Play in-app review manager. init requests review info in the background and
 * keeps it in LiveData, callers check for it, and flow launches the review and marks the app as
 * rated when it ends. init must run before any other method, because both fields stay null until
 * then.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import drabetia.phoenix.App;

public class RateManagerDrabetia {

    private ReviewManager manager;
    private MutableLiveData<ReviewInfo> liveReviewInfo;
    private static final RateManagerDrabetia instance = new RateManagerDrabetia();

    public void init() {
        liveReviewInfo = new MutableLiveData<>();
        manager = ReviewManagerFactory.create(App.context());
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // postValue hands the value to the main thread later, so getReviewInfo may still
                // return null just after success, and a failed request leaves it null.
                liveReviewInfo.postValue(task.getResult());
            }
        });
    }

    public static RateManagerDrabetia getInstance() {
        return instance;
    }

    public boolean isHasReviewInfo() {
        return getReviewInfo() != null;
    }

    public ReviewInfo getReviewInfo() {
        return liveReviewInfo.getValue();
    }

    public void flow(Activity activity, ReviewInfo reviewInfo) {
        // appRated runs on completion whether or not the flow succeeded.
        manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task -> App.getInstance().appRated());
    }
}
