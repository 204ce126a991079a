/*
 * Hosts the voice screen flow: Moxy creates its presenter through providePresenter and injects it,
 * and back presses are routed to that presenter.
 */
package drabetia.phoenix.view.mainnew.voice;

import android.content.Context;
import android.content.Intent;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;

public class VoiceActivity extends ActivityBase {
    @InjectPresenter
    VoiceActivityPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceActivity.class);
        context.startActivity(intent);
    }

    @ProvidePresenter
    VoiceActivityPresenter providePresenter() {
        return new VoiceActivityPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter instead of calling super, so leaving goes through the
        // router's exit rather than the default activity handling.
        presenter.onBackPressed();
    }
}
