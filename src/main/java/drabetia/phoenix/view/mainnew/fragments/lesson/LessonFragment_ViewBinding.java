/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. It also attaches debounced
 * click listeners to four buttons, and all of them call onViewClicked. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.ui.LessonDifficultyView;

public class LessonFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as a sign that it was already
     * called.
     */
    private LessonFragment target;

    /**
     * Kept so unbind can detach each listener. btnYoutube is both a field and a click target,
     * while the other three are only click targets.
     */
    private View btnYoutubeView;
    private View btnBackView;
    private View btnLessonSettingsView;
    private View btnStartNextExerciseView;

    public LessonFragment_ViewBinding(final LessonFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, and the quoted
        // description names the field in the error.
        target.ivArtistPhoto = Utils.findRequiredViewAsType(source, R.id.ivArtistPhoto, "field 'ivArtistPhoto'", CircleImageView.class);
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", AppCompatTextView.class);
        target.tvPerformerName = Utils.findRequiredViewAsType(source, R.id.tvPerformerName, "field 'tvPerformerName'", AppCompatTextView.class);
        target.lessonDifficultyView = Utils.findRequiredViewAsType(source, R.id.lessonDifficultyView, "field 'lessonDifficultyView'", LessonDifficultyView.class);
        target.rvExercises = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercises'", RecyclerView.class);
        // btnYoutube is looked up once and used for both the field and its listener, which is why
        // its description names both.
        View view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'onViewClicked'");
        target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", LinearLayout.class);
        btnYoutubeView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // trigger a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
        // The remaining three buttons have no fields; only their listeners are installed.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLessonSettings, "method 'onViewClicked'");
        btnLessonSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "method 'onViewClicked'");
        btnStartNextExerciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so any later call hits the check above.
        this.target = null;

        target.ivArtistPhoto = null;
        target.tvLessonName = null;
        target.tvPerformerName = null;
        target.lessonDifficultyView = null;
        target.rvExercises = null;
        target.btnYoutube = null;
        target.toolbarContainer = null;

        // Detaching the listeners means the views no longer reach the fragment through the
        // anonymous listener classes.
        btnYoutubeView.setOnClickListener(null);
        btnYoutubeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnLessonSettingsView.setOnClickListener(null);
        btnLessonSettingsView = null;
        btnStartNextExerciseView.setOnClickListener(null);
        btnStartNextExerciseView = null;
    }
}
