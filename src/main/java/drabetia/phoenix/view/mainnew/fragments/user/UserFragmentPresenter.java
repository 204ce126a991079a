/*
 * Presenter for the user screen. It owns a CustomArc built from the course repository and pushes
 * that object's bitmap to the view. Drawing and range recalculation are both posted to a Handler
 * on the constructing thread's looper, so they run after the current message finishes. Each task
 * then passes customArc.getMyBitmap() to view.drawVoiceRange.
 */
package drabetia.phoenix.view.mainnew.fragments.user;

import android.os.Handler;

import ru.sollenix.drabetia.domain.userdata.VbVocalRange;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.helpers.CustomArc;

public class UserFragmentPresenter implements UserFragmentPresenterInterface {

    private UserFragmentInterface view;
    private CustomArc customArc;

    UserFragmentPresenter(UserFragmentInterface view) {
        this.view = view;
        customArc = new CustomArc(CourseRepository.getInstance());
    }

    @Override
    public void checkPermissions() {
        view.checkWriteExternalPermissions();
    }

    @Override
    public void drawVoiceRange() {
        new Handler().post(() -> {
            customArc.drawVoiceRange();
            view.drawVoiceRange(customArc.getMyBitmap());
        });
    }

    @Override
    public void recalculateLessons(VbVocalRange vocalRange) {
        new Handler().post(() -> {
            customArc.recalculateLessons(vocalRange);
            view.drawVoiceRange(customArc.getMyBitmap());
        });

    }
}
