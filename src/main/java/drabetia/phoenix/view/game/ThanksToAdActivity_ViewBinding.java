/*
 * Looks up ThanksToAdActivity's three views by id under a root view, stores them in the activity's
 * fields, and forwards debounced clicks on the watch button to onBtnWatchAdsClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind must be called at most
 * once; it clears the activity's fields and the click listener, so the views no longer reference
 * the activity.
 */
package drabetia.phoenix.view.game;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class ThanksToAdActivity_ViewBinding implements Unbinder {
    private ThanksToAdActivity target;

    private View btnWatchAdsView;

    public ThanksToAdActivity_ViewBinding(ThanksToAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThanksToAdActivity_ViewBinding(final ThanksToAdActivity target, View source) {
        this.target = target;

        View view;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnWatchAds, "field 'btnWatchAds' and method 'onBtnWatchAdsClicked'");
        // The same view is also kept untyped in btnWatchAdsView, so unbind can still remove its
        // listener after the activity's field is cleared.
        target.btnWatchAds = Utils.castView(view, R.id.btnWatchAds, "field 'btnWatchAds'", AppCompatTextView.class);
        btnWatchAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnWatchAdsClicked();
            }
        });
        target.checkBoxDontShowAgain = Utils.findRequiredViewAsType(source, R.id.checkBoxDontShowAgain, "field 'checkBoxDontShowAgain'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        ThanksToAdActivity target = this.target;
        // A second unbind throws here, because the first one set target to null; the local copy
        // lets the fields be cleared afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.fragmentContainer = null;
        target.btnWatchAds = null;
        target.checkBoxDontShowAgain = null;
        this.btnWatchAdsView.setOnClickListener(null);
        this.btnWatchAdsView = null;
    }
}
