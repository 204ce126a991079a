/*
 * Runs the voice player screen's logic for one lesson. It reads that lesson's saved score and
 * tonality choice from SharedPrefs, leaves the screen through the Cicerone router, and starts
 * SongScreenActivity for singing. It reaches the fragment only through getViewState(), so calls
 * made while no view is attached still pass through the view state. Router and SharedPrefs are
 * injected in the constructor, before any method can use them.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.models.ChangedSongTotalPercent;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class FragmentVoicePlayerPresenter extends PresenterBase<VoicePlayerView> {

    @Inject
    Router router;
    @Inject
    SharedPrefs sharedPrefs;

    private VoiceHitsModel voiceHitsModel;
    private Context context;

    FragmentVoicePlayerPresenter(Context context, VoiceHitsModel voice) {
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.voiceHitsModel = voice;
        // The application context is kept so that the presenter, which can outlive the fragment,
        // holds no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    public void getPercent() {
        getViewState().setSongTotalPercent(getSharedPercent());
    }

    void onButtonBackClicked() {
        router.exit();
    }

    void onBtnTonalityClicked() {
        getViewState().onBtnTonalityClicked();
    }

    void onBtnSingClicked() {
        openSongScreenActivity();
    }

    private void openSongScreenActivity() {
        Integer examDiff = isTonalityChanged();
        Intent intent = new Intent(context, SongScreenActivity.class);
        // Starting an activity from a non-Activity context, such as this application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("voice_hit", voiceHitsModel);
        intent.putExtra("examDiff", examDiff);
        intent.putExtra("lesson_guid", voiceHitsModel.getGuId());
        context.startActivity(intent);
    }

    private Integer isTonalityChanged() {
        // Returns the Integer half of the pair saved under this lesson's guId, or null when none is
        // saved (the singing screen then reads 0).
        ChangedTonalityListModel list = sharedPrefs.getChangedTonalityList();
        Pair<Tonality, Integer> examPair = list == null ? null : list.getChangedTonalityList().get(voiceHitsModel.getGuId());
        return examPair == null ? null : examPair.second;
    }

    private String getSharedPercent() {
        // Returns the string saved under this lesson's guId, or "0" when there is no model or no
        // entry for it. For example, a map holding guId to "85" gives "85". Both inner branches
        // yield the stored value.
        ChangedSongTotalPercent model = sharedPrefs.getSongTotalPercent();
        if (model != null) {
            HashMap<String, String> map = model.getHashMap();

            //if has sharedPrefs total percent
            if (map.containsKey(voiceHitsModel.getGuId())) {
                if (map.get(voiceHitsModel.getGuId()).equals("0")) {
                    return "0";
                } else {
                    return map.get(voiceHitsModel.getGuId());
                }
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }
}
