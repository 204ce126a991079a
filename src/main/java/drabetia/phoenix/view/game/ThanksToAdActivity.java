/*
 * Screen that asks the user to watch a full-screen ad, with a checkbox to stop showing the screen.
 * onCreate injects preferences, binds views and at once starts SubscriptionActivity on top of it.
 * Pressing the watch button, or back, shows a loading dialog and asks AdsController for an ad.
 * When that request's completion callback runs, a checked box turns the preference off and the
 * activity finishes.
 */
package drabetia.phoenix.view.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.LoadingAdDialog;

import drabetia.phoenix.App;
import drabetia.phoenix.view.ads.AdsController;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class ThanksToAdActivity extends AppCompatActivity {

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.btnWatchAds)
    AppCompatTextView btnWatchAds;
    @BindView(R.id.checkBoxDontShowAgain)
    AppCompatCheckBox checkBoxDontShowAgain;
    @Inject
    SharedPrefs sharedPrefs;

    public static Intent intent(Context context) {
        return new Intent(context, ThanksToAdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sharedPrefs is filled here, before the ad callback can read it.
        App.getInjectionManager().getLessonsComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_to_ad);
        ButterKnife.bind(this);
        initSubscriptionDialogFragment();
    }

    private void initSubscriptionDialogFragment() {
        startActivity(new Intent(getApplicationContext(),SubscriptionActivity.class));
    }

    @OnClick(R.id.btnWatchAds)
    public void onBtnWatchAdsClicked() {
        LoadingAdDialog dialog = new LoadingAdDialog(this);
        dialog.show();
        AdsController adsController = AdsController.getAdsController(this, dialog);
        adsController.showFullScreenAds(() -> {
            // The preference is only changed when the ad flow completes, not when the box is
            // ticked.
            if (checkBoxDontShowAgain.isChecked()) sharedPrefs.setNeedToShowThanksToAd(false);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        onBtnWatchAdsClicked();
    }
}
