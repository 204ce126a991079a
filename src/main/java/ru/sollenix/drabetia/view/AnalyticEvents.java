/*
 * Sends the app's usage events and user properties to three analytics backends, Amplitude,
 * AppMetrica and Firebase, and records errors in Crashlytics. Each public event method packs its
 * parameters into an Android Bundle and passes it to sendLog. sendLog turns the Bundle into a map
 * and reports it to each backend in its own try block, so one backend failing does not stop the
 * others. User-property setters build an Amplitude Identify for the library's default Amplitude
 * instance, plus a flat map of string values that goes to Firebase and, once a profile id is set,
 * to AppMetrica. The shared singleton holds the injected Firebase and Amplitude clients, so
 * initAnalytics must run before events are sent.
 */
package ru.sollenix.drabetia.view;

import android.os.Bundle;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.sound.AudioSettings;

public class AnalyticEvents {

    /**
     * Created on the first getInstance call; instances built directly with a constructor do not
     * share its clients.
     */
    private static AnalyticEvents instance;
    /**
     * Injected through initAnalytics or the one-argument constructor; sendLog and the Firebase
     * user-property path use it.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Used only by sendLog for events, while user properties go through Amplitude.getInstance().
     * If it is null, the logEvent call throws inside sendLog's try, and that exception is recorded
     * in Crashlytics.
     */
    private AmplitudeClient amplitudeClient;
    /**
     * Gates the AppMetrica user-profile upload: while it is null or empty,
     * sendUserPropertiesToYandexAnalytics sends nothing.
     */
    private String userProfileId;

    /**
     * Lazy initialisation: the first call creates the instance, and later calls return the same
     * object until the static field changes.
     */
    public static AnalyticEvents getInstance() {
        if (instance == null) {
            instance = new AnalyticEvents();
        }
        return instance;
    }

    public AnalyticEvents() {
    }

    public void clickIPluggedHeadphones(boolean isHeadphonesEnabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("use_headphones", isHeadphonesEnabled);
        sendLog("click_i_plugged_headphones", bundle);
    }

    /**
     * Any exception is reduced to its message and logged as a Crashlytics breadcrumb through
     * sendingError instead of being thrown. The event goes out with an empty Bundle.
     */
    public void showPleaseUseHeadphonesDialog() {
        try {
            Log.d(AnalyticEvents.class.getSimpleName(), "show_please_use_headphones_dialog");
            Bundle bundle = new Bundle();
            Map<String, Object> attributes = new HashMap<>();
            sendLog("show_please_use_headphones_dialog", bundle);
        } catch (Exception e) {
            sendingError(e.getMessage());
        }
    }

    /**
     * Must be called before user-property setters for those properties to reach AppMetrica; each
     * upload reapplies this id.
     */
    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    /**
     * Call this on the shared instance before sending events, because sendLog reads both clients
     * from these fields.
     */
    public void initAnalytics(FirebaseAnalytics firebaseAnalytics, AmplitudeClient amplitudeClient) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.amplitudeClient = amplitudeClient;
    }

    /**
     * Sets only the Firebase client and leaves amplitudeClient null, so Amplitude event logging
     * throws inside sendLog until initAnalytics is called.
     */
    public AnalyticEvents(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void sendRateEvent() {
        sendLog("rate_this_app", new Bundle());
    }

    public void setGender(String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("gender", gender);

        sendLog("set_gender", bundle);
    }

    public void sendKaraokeRate() {
        // A null Bundle becomes an empty map for Amplitude and AppMetrica, and Firebase receives
        // null params. sendRateEvent passes an empty Bundle instead.
        sendLog("sendKaraokeRate", null);
    }

    public void sendDrabetiaRate() {
        sendLog("rate_drabetia_app", null);
    }

    /**
     * Sends the two values separately and also as one combined string. For example, 512 and
     * 44100.0f give "together" = "512:44100.0", because float concatenation keeps the ".0".
     */
    public void sendSoundSettings(int audioBufferSize, float sampleRate) {
        Bundle bundle = new Bundle();
        bundle.putInt("buffer_size", audioBufferSize);
        bundle.putFloat("sample_rate", sampleRate);
        bundle.putString("together", audioBufferSize + ":" + sampleRate);
        sendLog("sound_settings", bundle);
    }

    /**
     * Uses the same event name and "count" key as buyVoices, and adds the USD amount, so both
     * calls land in one "buy_voices" event stream.
     */
    public void sendBuyVoices(int votes, float amountUSD) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", votes);
        bundle.putFloat("amount_usd", amountUSD);

        sendLog("buy_voices", bundle);
    }

    public void sendCongratsWithVotes(int votes, String when) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", votes);
        bundle.putString("when", when);
        sendLog("congrats_with_votes", bundle);
    }

    /**
     * String.valueOf writes "null" to Logcat when the exception has no message. Crashlytics gets
     * the full exception, not just the text.
     */
    public void exception(Exception exception) {
        Log.e(AnalyticEvents.class.getSimpleName(), String.valueOf(exception.getMessage()));
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public void log(String key) {
        FirebaseCrashlytics.getInstance().log(key);
    }

    /**
     * Unlike exception(), this only adds a Crashlytics log line, so the error shows up as a
     * breadcrumb on a later report, not as a recorded non-fatal.
     */
    public void sendingError(String key) {
        Log.e(AnalyticEvents.class.getSimpleName(), "Error: " + key);
        log(key);
    }

    /**
     * The caller's name is used both as the event name and as its "name" parameter, so each
     * distinct name is a separate event in the backends.
     */
    public void sendClickEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        sendLog(name, bundle);
    }

    /**
     * The enum constant's name() is the reported value, so renaming a ProTransitionPlace constant
     * changes what the dashboards receive.
     */
    public void sendClickProButton(ProTransitionPlace place, String lessonName) {
        Bundle bundle = new Bundle();
        bundle.putString("place", place.name());
        bundle.putString("lesson_name", lessonName);
        sendLog("click_on_pro", bundle);
    }

    /**
     * Logs the range as a combined "low-high" string of fullName values, as separate names and as
     * MIDI numbers. It then stores the two names as user properties through
     * setVocalRangeUserProperties.
     */
    public void sendChangeVoiceRangeEvent(VbVocalRange vbVocalRange) {
        Bundle bundle = new Bundle();
        bundle.putString("full", vbVocalRange.getLowNote().fullName() + "-" + vbVocalRange.getHighNote().fullName());
        bundle.putString("low_note_sign", vbVocalRange.getLowNote().fullName());
        bundle.putString("high_note_sign", vbVocalRange.getHighNote().fullName());
        bundle.putInt("low_note_midi", vbVocalRange.getLowNote().getMidi());
        bundle.putInt("high_note_midi", vbVocalRange.getHighNote().getMidi());
        sendLog("set_vocal_range", bundle);

        setVocalRangeUserProperties(vbVocalRange.getLowNote(), vbVocalRange.getHighNote());
    }

    /**
     * level is an Integer unboxed by putInt, so a null level throws NullPointerException here.
     */
    public void sendClickLessonByLevel(Integer level) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        sendLog("click_on_lessons", bundle);
    }

    public void sendGoToVocalRange(GoToVocalRangePlace place) {
        Bundle bundle = new Bundle();
        bundle.putString("place", place.name());
        sendLog("go_to_vocal_range", bundle);
    }

    public void sendClickOnTheVoiceSong(String songName, String lang) {
        Bundle bundle = new Bundle();
        bundle.putString("name", songName);
        bundle.putString("lang", lang);
        sendLog("click_on_the_voice_song", bundle);
    }

    public void sendClickOnTheVoiceVideo(String videoId, String lang) {
        Bundle bundle = new Bundle();
        bundle.putString("name", videoId);
        bundle.putString("lang", lang);
        sendLog("click_on_the_voice_video", bundle);
    }

    /**
     * level is unboxed by putInt and must be non-null.
     */
    public void sendClickOnLesson(String lessonName, String lang, String lessonGuid, Integer level) {
        Bundle bundle = new Bundle();
        bundle.putString("name", lessonName);
        bundle.putString("lang", lang);
        bundle.putString("guid", lessonGuid);
        bundle.putInt("level", level);
        sendLog("click_on_lesson", bundle);
    }

    public void setString(String key, String value) {
    }

    public void sendClickOnYoutubeMusicVideo(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        sendLog("click_youtube_music_video", bundle);
    }

    /**
     * This event uses the key "videoId", while the click and fullscreen events use "video_id".
     */
    public void sendPlayOnYoutubeMusicVideo(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        sendLog("play_youtube_music_video", bundle);
    }

    public void sendFullscreenYoutubeMusicVideo(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        sendLog("fullscreen_youtube_music_video", bundle);
    }

    public void sendClickCourseFromZeroOnDay(String day) {
        Bundle bundle = new Bundle();
        bundle.putString("day_name", day);
        sendLog("click_course_from_zero_on_day", bundle);
    }

    public void sendChangeAppLang(String from, String to) {
        Bundle bundle = new Bundle();
        bundle.putString("from_lang", from);
        bundle.putString("to_lang", to);
        sendLog("change_app_lang", bundle);
    }

    /**
     * putStringArrayList needs an ArrayList, so both lists are copied into new ones; a null list
     * throws in the copy constructor.
     */
    public void sendChangeSongsLang(List<String> from, List<String> to) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("from_langs", new ArrayList<>(from));
        bundle.putStringArrayList("to_langs", new ArrayList<>(to));
        sendLog("change_songs_lang", bundle);
    }

    public void sendClickOnSong(String fullName, String artistName) {
        Bundle bundle = new Bundle();
        bundle.putString("song_name", fullName);
        bundle.putString("artist_name", artistName);
        sendLog("click_on_song", bundle);
    }

    public void sendSearchFoundSongs(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        sendLog("search_found_songs", bundle);
    }

    /**
     * Reported as "click_on_exercise". The overload below, which takes a lesson name, reports
     * under a different event name.
     */
    public void sendClickOnExercise(String exerciseGuid, String exerciseName, ClickOnExerciseType clickOnExerciseType, ClickOnExerciseSection clickOnExerciseSection) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", exerciseGuid);
        bundle.putString("name", exerciseName);
        bundle.putString("type", clickOnExerciseType.name());
        bundle.putString("section", clickOnExerciseSection.name());
        sendLog("click_on_exercise", bundle);
    }

    /**
     * Reported as "sendClickOnExercise", not "click_on_exercise", so clicks from the two overloads
     * are counted as separate events.
     */
    public void sendClickOnExercise(String exerciseGuid, String exerciseName, ClickOnExerciseType clickOnExerciseType, ClickOnExerciseSection clickOnExerciseSection, String lessonName) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", exerciseGuid);
        bundle.putString("name", exerciseName);
        bundle.putString("type", clickOnExerciseType.name());
        bundle.putString("section", clickOnExerciseSection.name());
        bundle.putString("lesson_name", lessonName);
        sendLog("sendClickOnExercise", bundle);
    }

    public void changeKey(String fromKey, String toKey, String decodedFullName, String decodedSong) {
        Bundle bundle = new Bundle();
        bundle.putString("from_key", fromKey);
        bundle.putString("to_key", toKey);

        bundle.putString("song_full_name", decodedFullName);
        bundle.putString("song_id", decodedSong);
        sendLog("change_key", bundle);
    }

    /**
     * Same event name and "count" key as sendBuyVoices, but without an amount.
     */
    public void buyVoices(int voicesCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", voicesCount);
        sendLog("buy_voices", bundle);
    }

    /**
     * tonalityDiff is unboxed by putInt and must be non-null. changeTonalityPlace.name() is the
     * reported place value.
     */
    public void sendChangeTonality(Integer tonalityDiff, String tonality, ChangeTonalityPlace changeTonalityPlace, String day, String lessonName) {
        Bundle bundle = new Bundle();
        bundle.putInt("diff", tonalityDiff);
        bundle.putString("value", tonality);
        bundle.putString("place", changeTonalityPlace.name());
        bundle.putString("day_from_zero", day);
        bundle.putString("lesson_name", lessonName);
        sendLog("change_tonality", bundle);
    }

    public void changeLanguage(String from, String to) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("to", to);
        sendLog("change_language", bundle);
    }

    /**
     * from and to are sent as raw floats under "_perc" keys; the caller decides their scale.
     */
    public void sendScrollAnExercise(float from, float to, String fullName, String guid) {
        Bundle bundle = new Bundle();
        bundle.putFloat("from_perc", from);
        bundle.putFloat("to_perc", to);
        bundle.putString("full_name", fullName);
        bundle.putString("en_exercise_guid", guid);
        sendLog("scroll_an_exercise", bundle);
    }

    /**
     * Every Integer and Boolean argument is unboxed and must be non-null.
     */
    public void sendCloseSong(
        Integer positionSec,
        Boolean useHeadphones,
        Integer durationSec,
        Integer bpm,
        Integer noteCount,
        String fullName,
        String selectionEn,
        String songId,
        Integer singingDurationSec,
        String tonality
    ) {
        // Integer counters are sent under int keys, and strings under their own keys in the same
        // Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("position_sec", positionSec);
        bundle.putBoolean("use_headphones", useHeadphones);
        bundle.putInt("duration_sec", durationSec);
        bundle.putInt("bpm", bpm);
        bundle.putInt("note_count", noteCount);
        bundle.putInt("singing_duration_sec", singingDurationSec);
        bundle.putString("full_name", fullName);
        bundle.putString("selection_en", selectionEn);
        bundle.putString("tonality", tonality);
        bundle.putString("song_id", songId);
        sendLog("close_song", bundle);
    }

    /**
     * Unlike sendCloseSong, the singing duration here is a Float and goes out with putFloat, and
     * tonalityDiff is a primitive int. resultPercent, useHeadphones, durationSec and
     * singingDurationSec are unboxed and must be non-null.
     */
    public void sendFinishSong(
        Integer resultPercent,
        Boolean useHeadphones,
        Integer durationSec,
        String fullSongName,
        String songId,
        Float singingDurationSec,
        String tonalityKey,
        int tonalityDiff
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_percent", resultPercent);
        bundle.putBoolean("use_headphones", useHeadphones);
        bundle.putInt("duration_sec", durationSec);
        bundle.putFloat("singing_duration_sec", singingDurationSec);
        bundle.putString("full_name", fullSongName);
        bundle.putString("song_id", songId);
        bundle.putInt("tonality_diff", tonalityDiff);
        bundle.putString("tonality_key_en", tonalityKey);
        sendLog("finish_song", bundle);
    }

    /**
     * Boxed arguments must be non-null.
     */
    public void sendCloseExercise(
        Integer positionSec,
        Boolean useHeadphones,
        Integer durationSec,
        Integer bpm,
        Integer noteCount,
        String fullName,
        String exerciseGuid,
        Integer singingDurationSec
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("position_sec", positionSec);
        bundle.putBoolean("use_headphones", useHeadphones);
        bundle.putInt("duration_sec", durationSec);
        bundle.putInt("bpm", bpm);
        bundle.putInt("note_count", noteCount);
        bundle.putInt("singing_duration_sec", singingDurationSec);
        bundle.putString("full_name", fullName);
        bundle.putString("en_exercise_guid", exerciseGuid);
        sendLog("close_exercise", bundle);
    }

    /**
     * Unlike sendCloseExercise, this sends result_percent instead of position_sec, and adds
     * lesson_name.
     */
    public void sendFinishExercise(
        Integer resultPercent,
        Boolean useHeadphones,
        Integer durationSec,
        Integer bpm,
        Integer noteCount,
        String fullName,
        String exerciseGuid,
        Integer singingDurationSec,
        String lessonName
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_percent", resultPercent);
        bundle.putBoolean("use_headphones", useHeadphones);
        bundle.putInt("duration_sec", durationSec);
        bundle.putInt("bpm", bpm);
        bundle.putInt("note_count", noteCount);
        bundle.putInt("singing_duration_sec", singingDurationSec);
        bundle.putString("full_name", fullName);
        bundle.putString("en_exercise_guid", exerciseGuid);
        bundle.putString("lesson_name", lessonName);
        sendLog("finish_exercise", bundle);
    }

    /**
     * vocalNotesVolume is unboxed, so it must be non-null.
     */
    public void sendChangeSoundSettings(
        float musicVolume,
        float micSensitivity,
        Integer vocalNotesVolume,
        String fullName,
        String enExerciseGuid
    ) {
        Bundle bundle = new Bundle();
        bundle.putFloat("music_volume", musicVolume);
        bundle.putFloat("mic_sensitive", micSensitivity);
        bundle.putInt("vocal_notes_volume", vocalNotesVolume);
        bundle.putString("en_exercise_name", fullName);
        bundle.putString("en_exercise_guid", enExerciseGuid);
        sendLog("change_sound_settings", bundle);
    }

    /**
     * Reports a Play purchase as AppMetrica revenue through a reporter obtained from the
     * application context, not through sendLog. An exception is only logged to Logcat, with no
     * Crashlytics record.
     */
    public void handlePurchase(Purchase purchase, long purchasePrice, Currency currency, int quantity, String sku) {
        try {
            // The receipt carries the purchase's original JSON and signature, so the revenue
            // record can be matched to the store transaction.
            final Revenue.Receipt receipt = Revenue.Receipt.newBuilder()
                .withData(purchase.getOriginalJson())
                .withSignature(purchase.getSignature())
                .build();

            // purchasePrice is in micros of the given currency; for example, a price of 1.99 is
            // passed as 1990000.
            final Revenue revenue = Revenue.newBuilderWithMicros(purchasePrice, currency)
                .withProductID(sku)
                .withQuantity(quantity)
                .withReceipt(receipt)
                .withPayload("{\"source\":\"Google Play\"}")
                .build();

            YandexMetrica
                .getReporter(LibApp.context(), "YOUR_APPMETRICA_API_KEY")
                .reportRevenue(revenue);
        } catch (Exception e) {
            Log.e(AnalyticEvents.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Unlike handlePurchase, this only logs an ordinary event through sendLog, with the product
     * id, type and place as strings.
     */
    public void sendPurchase(String purchasedId, String purchaseType, String place) {
        Bundle bundle = new Bundle();
        bundle.putString("in_app_id", purchasedId);
        bundle.putString("type", purchaseType);
        bundle.putString("place", place);
        sendLog("purchase", bundle);
    }

    public void sendAuthorizedInVoting(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        sendLog("authorized_in_voting", bundle);
    }

    public void sendSongAddedInVoting(String songName, String artistName, String lang, String comment) {
        Bundle bundle = new Bundle();
        bundle.putString("song_name", songName);
        bundle.putString("artist_name", artistName);
        bundle.putString("lang", lang);
        bundle.putString("comment", comment);
        sendLog("song_added_in_voting", bundle);
    }

    public void sendClickOnBuyVote(ClickOnBuyVotePlace clickOnBuyVotePlace) {
        Bundle bundle = new Bundle();
        bundle.putString("place", clickOnBuyVotePlace.name());
        sendLog("click_on_buy_vote", bundle);
    }

    public void sendClickLogout(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        sendLog("click_logout", bundle);
    }

    public void sendClickOnEditProfile(String email, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("name", name);
        sendLog("click_on_edit_profile", bundle);
    }

    public void sendClickOnSaveProfile(String email, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("name", name);
        sendLog("click_on_save_profile", bundle);
    }

    public void sendClickVoteSong(String songName, String artistName) {
        Bundle bundle = new Bundle();
        bundle.putString("song_name", songName);
        bundle.putString("artist_name", artistName);
        sendLog("click_vote_song", bundle);
    }

    public void sendVotedForSong(String songName, String artistName, Integer votesNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("song_name", songName);
        bundle.putString("artist_name", artistName);
        bundle.putInt("count", votesNumber);
        sendLog("voted_for_song", bundle);
    }

    public void sendShareVocalRange() {
        sendLog("share_vocal_range", new Bundle());
    }

    /**
     * exercise_name joins title and guid with " - "; for example, title "Warm-up" and guid "g1"
     * give "Warm-up - g1".
     */
    public void logExerciseFromZeroCompleted(String exerciseGuid, String exerciseTitle, String dayTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", exerciseGuid);
        bundle.putString("day_name", dayTitle);
        bundle.putString("exercise_name", exerciseTitle + " - " + exerciseGuid);
        sendLog("finish_exercise_from_zero", bundle);
    }

    /**
     * id_name joins tag and title with a dot; for example, tag "songs" and title "Rock" give
     * "songs.Rock".
     */
    public void logCategory(String tag, String categoryTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("id_name", tag + "." + categoryTitle);
        sendLog("open_category", bundle);
    }

    public void sendSuggestedSongEvent(String songName) {
        Bundle bundle = new Bundle();
        bundle.putString("song_name", songName);
        sendLog("suggested_song", bundle);
    }

    /**
     * Both accessor results are formatted with %d, so they must be integral types or String.format
     * throws. For example, 44100 and 1024 give "44100:1024", with digits in the default locale.
     * The exception message may be null, and putString stores null in that case.
     */
    public void sendDeviceIsNotSupported(
        AudioSettings audioSettings, Exception e
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(
            "samplerate_buffersize",
            String.format(
                Locale.getDefault(),
                "%d:%d",
                audioSettings.getAudioDispatcherSettings().sampleRate(),
                audioSettings.getAudioDispatcherSettings().audioBufferSize()
            )
        );
        bundle.putString("exception", e.getMessage());
        sendLog("audio_buffer_dialog", bundle);
    }

    /**
     * Logged under "disable_ads_dialog", tagged with the feature whose dialog the pay click came
     * from.
     */
    public void sendPayClickEvent(FeatureType featureType) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_type", featureType.name());
        sendLog("disable_ads_dialog", bundle);
    }

    public void sendWatchAdsClickEvent(FeatureType featureType) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_type", featureType.name());
        sendLog("watch_ads_dialog", bundle);
    }

    public void sendBuyDisableAdsEvent() {
        sendLog("buy_disable_ads", new Bundle());
    }

    public void sendLinkToDrabetiaClickedEvent() {
        sendLog("drabetia_link", new Bundle());
    }

    public void sendLinkToKaraokeClickedEvent() {
        sendLog("karaoke_link", new Bundle());
    }

    /**
     * Amplitude receives "yes" or "no", while Firebase and AppMetrica receive "true" or "false"
     * from String.valueOf. When isPro is false, only subscription is sent, so earlier purchase_id
     * and type values are not overwritten. Any exception is turned into a Crashlytics breadcrumb.
     */
    public void setUserPropertiesPurchase(boolean isPro, String purchaseId, String type) {
        try {
            Identify identify = new Identify();
            Map<String, Object> userPropertiesMap = new HashMap<>();

            userPropertiesMap.put("subscription", String.valueOf(isPro));
            if (isPro) {
                identify.set("subscription", "yes").set("purchase_id", purchaseId).set("type", type);
                userPropertiesMap.put("purchase_id", purchaseId);
                userPropertiesMap.put("type", type);
            } else {
                identify.set("subscription", "no");
            }
            Amplitude.getInstance().identify(identify);
            sendUserPropertiesToFirebaseAnalytics(userPropertiesMap);
            sendUserPropertiesToYandexAnalytics(userPropertiesMap);
        } catch (Exception e) {
            sendingError(e.getMessage());
        }
    }

    /**
     * Each value is converted with String.valueOf, so an Integer 60 becomes "60" and a null value
     * becomes "null". A null firebaseAnalytics or a rejected property throws inside the try and
     * ends the loop early for the remaining keys.
     */
    private void sendUserPropertiesToFirebaseAnalytics(
        Map<String, Object> userPropertiesMap
    ) {
        try {
            for (String key : userPropertiesMap.keySet()) {
                firebaseAnalytics.setUserProperty(
                    key,
                    String.valueOf(userPropertiesMap.get(key))
                );
            }
        } catch (Exception e) {
            sendingError(e.getMessage());
        }
    }

    /**
     * Each map entry becomes a custom string attribute on one profile. The profile id is set just
     * before reporting, so the attributes are attached to the current userProfileId.
     */
    private void sendUserPropertiesToYandexAnalytics(
        Map<String, Object> userPropertiesMap
    ) {
        if (userProfileId != null && !userProfileId.isEmpty()) {
            try {
                UserProfile.Builder profileBuilder = UserProfile.newBuilder();
                for (String key: userPropertiesMap.keySet()) {
                    profileBuilder.apply(
                        Attribute.customString(key)
                            .withValue(String.valueOf(userPropertiesMap.get(key)))
                    );
                }
                YandexMetrica.setUserProfileID(userProfileId);
                YandexMetrica.reportUserProfile(profileBuilder.build());
            } catch (Exception e) {
                sendingError(e.getMessage());
            }
        }
    }

    /**
     * Amplitude gets the boolean itself, while Firebase and AppMetrica get "true" or "false".
     * Unlike setUserPropertiesPurchase, this has no outer try, so an exception thrown by
     * Amplitude's identify call reaches the caller.
     */
    public void setUserPropertyAuthorization(boolean isUserAuthorized) {
        Map<String, Object> userPropertiesMap = new HashMap<>();
        userPropertiesMap.put("authorization", String.valueOf(isUserAuthorized));
        Identify identify = new Identify();
        identify.set("authorization", isUserAuthorized);
        Amplitude.getInstance().identify(identify);

        sendUserPropertiesToFirebaseAnalytics(userPropertiesMap);
        sendUserPropertiesToYandexAnalytics(userPropertiesMap);
    }

    /**
     * Same pattern as setUserPropertyAuthorization: a boolean for Amplitude and a string copy for
     * the other two backends.
     */
    public void setPredictionSpendUserProperty(boolean prediction) {
        Identify identify = new Identify();
        identify.set("prediction_spend", prediction);
        Amplitude.getInstance().identify(identify);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("prediction_spend", String.valueOf(prediction));
        sendUserPropertiesToFirebaseAnalytics(attributes);
        sendUserPropertiesToYandexAnalytics(attributes);
    }

    public void setPredictionFinishLessonUserProperty(boolean prediction) {
        Identify identify = new Identify();
        identify.set("prediction_finish_lesson", prediction);
        Amplitude.getInstance().identify(identify);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("prediction_finish_lesson", String.valueOf(prediction));
        sendUserPropertiesToFirebaseAnalytics(attributes);
        sendUserPropertiesToYandexAnalytics(attributes);
    }

    /**
     * Amplitude stores both notes nested under one "vocal_range" property. Firebase and AppMetrica
     * cannot nest values, so they get flat lowNoteSign and highNoteSign properties.
     */
    public void setVocalRangeUserProperties(NoteSign lowNote, NoteSign highNote) {
        Identify identify = new Identify();
        Map<String, Object> vocalRange = new HashMap<>();
        vocalRange.put("lowNoteSign", lowNote.fullName());
        vocalRange.put("highNoteSign", highNote.fullName());
        identify.set("vocal_range", vocalRange);
        Amplitude.getInstance().identify(identify);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("lowNoteSign", lowNote.fullName());
        attributes.put("highNoteSign", highNote.fullName());
        sendUserPropertiesToFirebaseAnalytics(attributes);
        sendUserPropertiesToYandexAnalytics(attributes);
    }

    /**
     * Logs a "speaking_note" event first through setVoicePitch, then stores the note as a nested
     * Amplitude property. The flat attributes go to the other backends, where the int midi is
     * stringified, for example 60 becomes "60".
     */
    public void setSpeakingNote(NoteSign speakingNoteSign) {
        setVoicePitch(speakingNoteSign);
        Identify identify = new Identify();
        Map<String, Object> speakingNote = new HashMap<>();
        speakingNote.put("note_sign", speakingNoteSign.fullName());
        speakingNote.put("midi", speakingNoteSign.getMidi());
        identify.set("speaking_note", speakingNote);
        Amplitude.getInstance().identify(identify);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("note_sign", speakingNoteSign.fullName());
        attributes.put("midi", speakingNoteSign.getMidi());
        sendUserPropertiesToFirebaseAnalytics(attributes);
        sendUserPropertiesToYandexAnalytics(attributes);
    }

    /**
     * Sends only the event; the stored user properties are set by setSpeakingNote.
     */
    public void setVoicePitch(NoteSign note) {
        Bundle bundle = new Bundle();
        bundle.putString("note_sign", note.fullName());
        bundle.putInt("midi", note.getMidi());
        sendLog("speaking_note", bundle);
    }

    /**
     * The Bundle is built only so createMap can turn it into a map. Amplitude nests that map under
     * "start_song", while Firebase and AppMetrica receive use_headphones, tonality and
     * tonality_diff as flat string properties. Exceptions become Crashlytics breadcrumbs.
     */
    public void startSongProperties(boolean useHeadphones, String tonalityKey, int diff) {
        try {
            Identify identify = new Identify();
            Bundle bundle = new Bundle();
            bundle.putBoolean("use_headphones", useHeadphones);
            bundle.putString("tonality", tonalityKey);
            bundle.putInt("tonality_diff", diff);

            Map<String, Object> userProperties = createMap(bundle);
            identify.set("start_song", userProperties);
            Amplitude.getInstance().identify(identify);
            sendUserPropertiesToFirebaseAnalytics(userProperties);
            sendUserPropertiesToYandexAnalytics(userProperties);
        } catch (Exception e) {
            sendingError(e.getMessage());
        }
    }

    /**
     * tonality_diff is sent here as a String, while sendFinishSong sends it as an int, so the
     * parameter's type differs between the start and finish events.
     */
    public void senStartSongKaraoke(boolean isHeadphonesEnabled, String fullName, String encodedSong, String diff, String tonalityKey) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("use_headphones", isHeadphonesEnabled);
        bundle.putString("full_name", fullName);
        bundle.putString("song_id", encodedSong);
        bundle.putString("tonality_diff", diff);
        bundle.putString("tonality_key_en", tonalityKey);
        sendLog("start_song", bundle);
    }

    /**
     * Same parameters as sendFinishedLesson, under a different event name.
     */
    public void sendStartLesson(int level, String name, String guid, String lang, int totalAmountExercise) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putString("name", name);
        bundle.putString("guid", guid);
        bundle.putString("lang", lang);
        bundle.putInt("total_amount_exercise", totalAmountExercise);
        sendLog("start_lesson", bundle);
    }

    public void sendFinishedLesson(int level, String name, String guid, String lang, int exerciseCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putString("name", name);
        bundle.putString("guid", guid);
        bundle.putString("lang", lang);
        bundle.putInt("total_amount_exercise", exerciseCount);
        sendLog("finished_lesson", bundle);
    }

    /**
     * Like the other enums here, constants are reported through name(), so their exact spelling is
     * the value seen in analytics.
     */
    public enum ClickOnBuyVotePlace {
        main,
        profile,
        add_song,
        voting
    }

    public enum EventSongState {
        close,
        finish
    }

    public enum EventExerciseState {
        close,
        finish
    }

    public enum ChangeTonalityPlace {
        how_it_works,
        lessons,
        the_voice,
        from_zero,
        blogger,
        additional
    }

    public enum ClickOnExerciseSection {
        from_zero,
        lessons,
        how_it_works
    }

    public enum ClickOnExerciseType {
        video,
        midi
    }

    public enum GoToVocalRangePlace {
        main,
        tutorial
    }

    public enum ProTransitionPlace {
        course, personal, settings, result, lock_lesson, lock_day, lock_the_voice
    }

    public enum FeatureType {
        song_game, suggest_song
    }


    /**
     * Fans one event out to all three backends, each guarded separately so that a missing client
     * or a backend error is recorded in Crashlytics and the remaining backends still run.
     * Amplitude gets a JSONObject built from the map, AppMetrica gets the map itself, and Firebase
     * gets the original Bundle, which may be null.
     */
    private void sendLog(String key, Bundle bundle) {
        Log.d(AnalyticEvents.class.getSimpleName(), key + " bundle: " + bundle);
        Map<String, Object> attributes = createMap(bundle);
        try {
            amplitudeClient.logEvent(key, createJsonObject(attributes));
        } catch (Exception e) {
            exception(e);
        }
        try {
            YandexMetrica.reportEvent(key, attributes);
        } catch (Exception e) {
            exception(e);
        }
        try {
            firebaseAnalytics.logEvent(key, bundle);
        } catch (Exception e) {
            exception(e);
        }
    }

    /**
     * A key whose value JSONObject rejects is logged and skipped, and the remaining keys are still
     * added.
     */
    private JSONObject createJsonObject(Map<String, Object> attributes) {
        JSONObject jsonObject = new JSONObject();
        for (String key : attributes.keySet()) {
            try {
                jsonObject.put(key, attributes.get(key));
            } catch (JSONException e) {
                Log.e(AnalyticEvents.class.getSimpleName(), e.getMessage());
            }
        }
        return jsonObject;
    }

    /**
     * Copies every Bundle entry into a new map. For example, a Bundle with buffer_size 256 becomes
     * {"buffer_size": 256}, with the value kept as an Integer.
     */
    private Map<String, Object> createMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        // Some events are logged without parameters
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

}
