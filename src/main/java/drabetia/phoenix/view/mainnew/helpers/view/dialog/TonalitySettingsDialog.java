/*
 * Shows a full-screen, top-anchored dialog where the user picks a transposed tonality, a Tonality
 * paired with an integer offset, for one lesson or song, and stores the pick per guid in
 * SharedPrefs. Each constructor injects dependencies, builds the dialog and binds its views, then
 * loads the vocal range, any saved choice, the item's base tonality and its MIDI file from
 * CourseRepository according to the lesson type. When the MIDI file arrives, the values are
 * wrapped in InitSpinnerValues and initTonalitySpinner runs on the UI thread to fill the spinner.
 * Every choice, including the one shown on opening, is written back under guid, and picks made by
 * the user are also sent to analytics.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsRealm;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.helpers.view.MyTonalitySpinner;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class TonalitySettingsDialog {

    @BindView(R.id.btn_close_spinner)
    LinearLayout btnClose;

    @BindView(R.id.spinner)
    MyTonalitySpinner spinner;

    @BindView(R.id.layout_out_of_spinner)
    ConstraintLayout rootLayout;

    @BindView(R.id.tonality)
    TextView tvTonality;

    @Inject
    CourseRepository courseRepository;

    @Inject
    SharedPrefs sharedPrefs;
    /**
     * Only one of lessonName and dayFromZero is filled, depending on the lesson type, and the
     * other stays empty in the analytics events.
     */
    String lessonName = "";
    String dayFromZero = "";
    /**
     * guid keys both the saved-choice lookup and the saved map; the third constructor puts the
     * section name here.
     */
    private String guid;
    private AnalyticEvents.ChangeTonalityPlace changeTonalityPlace;
    private Context context;
    private FbLesson currentLesson;

    private DrabetiaLessonType drabetiaLessonType;

    private MaterialDialog dialog;

    private OnTonalitySettingsDialogListener listener;
    private VoiceHitsModel voiceHitsModel;
    /**
     * Set only by the third constructor and read only by the from-zero branch of
     * initSpinnerValues.
     */
    private String generateGuId;

    public TonalitySettingsDialog(Context context, String guid, Activity activity,
                                  DrabetiaLessonType drabetiaLessonType, OnTonalitySettingsDialogListener listener, boolean isBloggerLesson,
                                  AnalyticEvents.ChangeTonalityPlace changeTonalityPlace) {
        this.guid = guid;
        this.listener = listener;
        this.context = context;
        this.drabetiaLessonType = drabetiaLessonType;
        this.changeTonalityPlace = changeTonalityPlace;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        // runOnUiThread makes the spinner update happen on the main thread whichever thread
        // delivers the MIDI callback.
        InitSpinnerValues.InitSpinnerValuesListener spinnerValuesListener = values -> {
            activity.runOnUiThread(() -> {
                initTonalitySpinner(values);
            });
        };
        // The blogger path loads the lesson by guid whatever drabetiaLessonType says.
        if (isBloggerLesson) initSpinnerValuesForBlogger(spinnerValuesListener);
        else initSpinnerValues(spinnerValuesListener);
    }

    /**
     * Same as the first constructor without the blogger option, with changeTonalityPlace and
     * listener in the opposite order.
     */
    public TonalitySettingsDialog(Context context, String guid, Activity activity,
                                  DrabetiaLessonType drabetiaLessonType, AnalyticEvents.ChangeTonalityPlace changeTonalityPlace, OnTonalitySettingsDialogListener listener) {
        this.guid = guid;
        this.listener = listener;
        this.context = context;
        this.drabetiaLessonType = drabetiaLessonType;
        this.changeTonalityPlace = changeTonalityPlace;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        initSpinnerValues(values -> {
            activity.runOnUiThread(() -> {
                initTonalitySpinner(values);
            });
        });
    }


    /**
     * Here guid holds sectionName, so the saved tonality is keyed by section, while the lesson
     * itself is loaded through generateGuId in the from-zero branch.
     */
    public TonalitySettingsDialog(Context context, String sectionName, String generateGuId, Activity activity,
                                  DrabetiaLessonType drabetiaLessonType, OnTonalitySettingsDialogListener listener,
                                  AnalyticEvents.ChangeTonalityPlace changeTonalityPlace) {
        this.guid = sectionName;
        this.changeTonalityPlace = changeTonalityPlace;
        this.generateGuId = generateGuId;
        this.listener = listener;
        this.context = context;
        this.drabetiaLessonType = drabetiaLessonType;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        initSpinnerValues(values -> {
            activity.runOnUiThread(() -> {
                initTonalitySpinner(values);
            });
        });
    }

    /**
     * drabetiaLessonType must be non-null; any type other than additionalLessons, theVoice and
     * lessons falls to the from-zero branch. The listener is only completed from inside the MIDI
     * callback, so the spinner stays empty until the file is delivered.
     */
    private void initSpinnerValues(InitSpinnerValues.InitSpinnerValuesListener listener) {
        final VbVocalRange range = courseRepository.extractVocalRange();
        final Pair<Tonality, Integer> tonalityOffsetPair = getSavedTonalityWithOffset();
        if (drabetiaLessonType.equals(DrabetiaLessonType.additionalLessons)) {
            currentLesson = courseRepository.extractLessonFromRealmByGuid(guid);
            // An additional lesson without an exam clears dialog, so show() does nothing and the
            // spinner is never filled.
            if (currentLesson.getExam() != null) {
                currentLesson.examMidiFile(midiFile -> {
                    listener.complete(InitSpinnerValues.create(range, tonalityOffsetPair, currentLesson.currentTonality(), midiFile));
                });
                lessonName = currentLesson.getName();
            } else dialog = null;
        } else if (drabetiaLessonType.equals(DrabetiaLessonType.theVoice)) {
            VoiceHitsRealm voiceHitsRealm = courseRepository.extractVoiceShowFromRealmByGuid();
            voiceHitsModel = voiceHitsRealm.voice(guid);
            voiceHitsRealm.midiFile(midiFile -> {
                listener.complete(InitSpinnerValues.create(range, tonalityOffsetPair, voiceHitsModel.tonality(), midiFile));
            }, guid);
            lessonName = voiceHitsRealm.getVoiceHitsName();
        } else if (drabetiaLessonType.equals(DrabetiaLessonType.lessons)) {
            currentLesson = courseRepository.extractLessonFromRealmByGuid(guid);
            currentLesson.examMidiFile(midiFile -> {
                // Regular lessons derive their current tonality from the MIDI file, unlike the
                // other branches.
                listener.complete(InitSpinnerValues.create(range, tonalityOffsetPair, currentLesson.currentTonality(midiFile), midiFile));
            });
            lessonName = currentLesson.getName();
        } else {
            LessonFromZero lessonFromZero = courseRepository.extractLessonFromZeroByGuid(generateGuId);
            lessonFromZero.examMidiFile(midiFile -> {
                listener.complete(InitSpinnerValues.create(range, tonalityOffsetPair, lessonFromZero.tonality(), midiFile));
            });
            dayFromZero = lessonFromZero.getDayTitle();
        }
    }

    /**
     * Loads the lesson by guid like the lessons branch but reads currentTonality() without the
     * MIDI file.
     */
    private void initSpinnerValuesForBlogger(InitSpinnerValues.InitSpinnerValuesListener listener) {
        final VbVocalRange range = courseRepository.extractVocalRange();
        final Pair<Tonality, Integer> tonalityOffsetPair = getSavedTonalityWithOffset();
        currentLesson = courseRepository.extractLessonFromRealmByGuid(guid);
        currentLesson.examMidiFile(midiFile -> {
            listener.complete(InitSpinnerValues.create(range, tonalityOffsetPair, currentLesson.currentTonality(), midiFile));
        });
        lessonName = currentLesson.getName();
    }

    /**
     * Returns null when no choices have been saved yet; otherwise whatever the stored model holds
     * for guid, which InitSpinnerValues.create receives as is.
     */
    private Pair<Tonality, Integer> getSavedTonalityWithOffset() {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel == null) return null;
        return changedTonalityListModel.getTonalityWithOffsetByGuid(guid);
    }

    /**
     * Same window setup as the language dialog, with the tonality layout and title; dismissing by
     * back, outside touch or the close button all reach listener.onDismiss.
     */
    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.my_tonality_spinner_layout, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(null);

        // Binding must precede the title text and any use of spinner, which is null until bound.
        ButterKnife.bind(this, dialog);
        String tonalitySetdingTitle = context.getResources().getString(R.string.tonality_full);
        tvTonality.setText(tonalitySetdingTitle);

        dialog.setOnDismissListener(dialogInterface -> listener.onDismiss());
    }


    /**
     * The spinner offers the tonalities returned by Tonality.getTransposeTonalityRange for the
     * current tonality, its offset and the low and high counts from InitSpinnerValues.
     */
    public void initTonalitySpinner(InitSpinnerValues values) {
        spinner.setValues(Tonality.getTransposeTonalityRange(
                values.getCurrentTonality(), values.getCurrentTonalityOffset(), values.getToLowCount(), values.getToHighCount()));
        spinner.setCurrentValue(values.getPairTonalityOffset());
        // Saving the preselected pair at once records a value for guid even when the user closes
        // without picking.
        saveInSharedPrefs(guid, values.getPairTonalityOffset());
        spinner.setListener(pair -> {
            saveInSharedPrefs(guid, pair);
            // Analytics receive the offset, the tonality's text, the place the change came from
            // and whichever of day title or lesson name was filled.
            AnalyticEvents.getInstance().sendChangeTonality(pair.second, pair.first.toString(), changeTonalityPlace, dayFromZero, lessonName);
        });
    }

    /**
     * Reads the stored map, puts value under lessonGUID, wraps the map in a new model and stores
     * it; put replaces an existing entry, so with {a: old, b: x} saved, saving a new pair for a
     * yields {a: new, b: x}. With nothing stored, a one-entry map is written.
     */
    private void saveInSharedPrefs(String lessonGUID, Pair<Tonality, Integer> value) {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel != null) {
            HashMap<String, Pair<Tonality, Integer>> changedTonalityList = changedTonalityListModel.getChangedTonalityList();
            changedTonalityList.put(lessonGUID, value);
            changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(changedTonalityList);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        } else {
            HashMap<String, Pair<Tonality, Integer>> changedTonalityList = new HashMap<>();
            changedTonalityList.put(lessonGUID, value);
            changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(changedTonalityList);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        }
    }

    /**
     * Does nothing when dialog was cleared for an additional lesson without an exam; otherwise
     * shows it and notifies the listener.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            listener.onShow();
        }

    }

    @OnClick(R.id.btn_close_spinner)
    void onBtnCloseClicked() {
        dialog.dismiss();
    }
}
