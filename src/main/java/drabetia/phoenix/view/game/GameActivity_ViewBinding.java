/*
 * Connects three buttons in a GameActivity's view tree to the activity's click handlers, and lets
 * those links be undone. The one-argument constructor searches the window's decor view, while the
 * two-argument one takes any root view. For each button it looks the view up by id, keeps it in a
 * field and installs a debouncing listener that calls the matching target method. unbind must run
 * at most once after construction; it drops the target and detaches every listener, so the views
 * no longer hold the activity.
 */
package drabetia.phoenix.view.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class GameActivity_ViewBinding implements Unbinder {
    private GameActivity target;

    private View repeatBtn;
    private View startBtn;
    private View exitBtn;

    public GameActivity_ViewBinding(GameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameActivity_ViewBinding(final GameActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing under source; the string names the handler
        // for that error message.
        view = Utils.findRequiredView(source, R.id.repeat_btn, "method 'onRepeatBtnClick'");
        repeatBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRepeatBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartPlayer'");
        startBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartPlayer();
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onExitBtnClick'");
        exitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here, because the first call already set target to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        this.repeatBtn.setOnClickListener(null);
        this.repeatBtn = null;
        this.startBtn.setOnClickListener(null);
        this.startBtn = null;
        this.exitBtn.setOnClickListener(null);
        this.exitBtn = null;
    }
}
