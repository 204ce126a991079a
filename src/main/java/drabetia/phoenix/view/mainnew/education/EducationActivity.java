/*
 * A screen that opens a lesson the first time it is shown and passes back presses to its
 * presenter. start() launches it with a plain intent that carries no LESSON_GUID extra, so the
 * presenter falls back to its own default lesson. onResume sends the navigation request once for
 * each fresh creation.
 */
package drabetia.phoenix.view.mainnew.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import moxy.presenter.InjectPresenter;

import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;

public class EducationActivity extends ActivityBase {

    public static void start(Context context) {
        Intent intent = new Intent(context, EducationActivity.class);
        context.startActivity(intent);
    }

    @InjectPresenter EducationPresenter presenter;

    private boolean lessonShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so the lesson screen is treated
        // as already shown and is not pushed again.
        lessonShown = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lessonShown) {
            return;
        }
        // Set before navigating, so that later onResume calls, for example after returning from
        // another app, do not rebuild the lesson chain.
        lessonShown = true;
        String lessonGuid = getIntent().getStringExtra("LESSON_GUID");
        presenter.goToLesson(lessonGuid);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour never runs and the presenter's router
        // alone decides what back does.
        presenter.onBackPressed();
    }
}
