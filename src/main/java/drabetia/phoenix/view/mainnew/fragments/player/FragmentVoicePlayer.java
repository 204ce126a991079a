/*
 * Shows one voice-hit lesson: its title, a YouTube player for its link, the saved score, and
 * buttons for back, tonality settings and singing. Clicks go to FragmentVoicePlayerPresenter,
 * which answers through VoicePlayerView calls such as setSongTotalPercent and
 * onBtnTonalityClicked. The lesson object travels in the fragment arguments, which newInstance
 * sets and which are read both when Moxy asks for the presenter and in onViewCreated, so the
 * fragment must be built through newInstance. Score updates also arrive as PercentEvent on
 * EventBus while the fragment is registered, between onStart and onDestroy.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.eventbus.PercentEvent;
import drabetia.phoenix.view.main.fragments.YoutubePlayerFragment;
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class FragmentVoicePlayer extends FragmentBase implements VoicePlayerView {

    @InjectPresenter
    FragmentVoicePlayerPresenter presenter;

    @BindView(R.id.toolbar_voice_title)
    TextView toolbarVoiceTitle;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.tv_score_value)
    TextView tvScoreValue;
    @BindView(R.id.navigation_back)
    LinearLayout navigationBack;
    @BindView(R.id.btn_tonality)
    LinearLayout btnTonality;
    @BindView(R.id.btn_sing)
    Button btnSing;
    @Inject
    SharedPrefs sharedPrefs;

    private TonalitySettingsDialog settingsDialog;
    private VoiceHitsModel voiceHitItem;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_voice_player;
    }

    /**
     * The item goes into the arguments as a Serializable under "YOUTUBE_VIDEO_LINK", the same key
     * that providePresenter and onViewCreated read.
     */
    public static FragmentVoicePlayer newInstance(VoiceHitsModel voiceHitItem) {
        Bundle args = new Bundle();
        args.putSerializable("YOUTUBE_VIDEO_LINK", voiceHitItem);
        FragmentVoicePlayer fragment = new FragmentVoicePlayer();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    FragmentVoicePlayerPresenter providePresenter() {
        // Assigns voiceHitItem for the presenter; onViewCreated also reads it back from the arguments.
        voiceHitItem = (VoiceHitsModel) getArguments().getSerializable("YOUTUBE_VIDEO_LINK");
        return new FragmentVoicePlayerPresenter(requireContext(), voiceHitItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so after a stop and restart the fragment is still
        // registered, and EventBus throws on a second register. This check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved score is shown on opening, and PercentEvent updates it after that.
        presenter.getPercent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.getInjectionManager().getLessonsComponent().inject(this);

        // voiceHitItem must be set before the title, player and dialog steps, which all take
        // values from it.
        voiceHitItem = (VoiceHitsModel) getArguments().getSerializable("YOUTUBE_VIDEO_LINK");
        toolbarVoiceTitle.setText(voiceHitItem.getDescription());
        initYoutubePlayerFragment();
        initSettingsDialog();
    }

    private void initSettingsDialog() {
        settingsDialog = new TonalitySettingsDialog(requireContext(), voiceHitItem.getGuId(), requireActivity(),
                DrabetiaLessonType.theVoice, AnalyticEvents.ChangeTonalityPlace.the_voice,
                new OnTonalitySettingsDialogListener() {
                    @Override
                    public void onShow() {
                        // The toolbar is hidden but keeps its space (INVISIBLE, not GONE), so the
                        // layout does not shift while the dialog is up. onDismiss brings it back.
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDismiss() {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initYoutubePlayerFragment() {
        // The player gets only the lesson's YouTube link. Using replace rather than add means a
        // recreated view swaps out any player already in the container instead of stacking a
        // second one.
        YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.newInstance(voiceHitItem.getYoutubeLink());
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.youtube_player_container, youtubePlayerFragment)
                .commit();
    }

    @OnClick({R.id.navigation_back, R.id.btn_tonality, R.id.btn_sing})
    public void onViewClicked(View view) {
        // Each of the three bound ids forwards to the matching presenter method. The tonality
        // click comes back to this fragment through onBtnTonalityClicked.
        switch (view.getId()) {
            case R.id.navigation_back:
                presenter.onButtonBackClicked();
                break;
            case R.id.btn_tonality:
                presenter.onBtnTonalityClicked();
                break;
            case R.id.btn_sing:
                presenter.onBtnSingClicked();
                break;
        }
    }

    @Override
    public void onBtnTonalityClicked() {
        // The presenter calls this through its view state, not the click handler directly.
        settingsDialog.show();
    }

    @Override
    public void setSongTotalPercent(String songTotalPercent) {
        // The doubled percent sign prints a literal one, so "85" is shown as "85%".
        tvScoreValue.setText(String.format("%s%%", songTotalPercent));
        // Only the exact string "0" gets the placeholder color. Any other value, such as "85" or
        // even "0.0", gets the yellow color.
        if (songTotalPercent.equals("0")) {
            tvScoreValue.setTextColor(LibApp.context().getResources().getColor(R.color.color_tv_your_score));
        } else {
            tvScoreValue.setTextColor(LibApp.context().getResources().getColor(R.color.colorYellowLight));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongTotalPercentChanged(PercentEvent songTotalPercentChanged) {
        // ThreadMode.MAIN delivers this on the main thread, so the text view can be touched
        // directly. The update bypasses the presenter and its view state.
        setSongTotalPercent(songTotalPercentChanged.getPercent());
    }
}
