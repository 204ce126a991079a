/*
 * Loads blogger lessons from the Firestore collection blogger_lessons, keeps only released ones
 * whose language code is in a filter list, and publishes the result through LiveData. The
 * constructor injects SharedPrefs and then fills the filter once. It uses stored song-language
 * names if there are any, otherwise names derived from the app locale, and turns each name into a
 * code through two parallel string arrays. setLanguages can replace the filter before a later
 * load. Each getListBlogger call queries asynchronously, hands matching lessons to
 * CourseRepository as well, and posts a new list to observers of getLiveListBloggerLesson, which
 * is empty when the query fails.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.settings.LocaleManager;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.fragments.settings.SettingsFragment;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class BloggerRepository {
    /**
     * Set by the injection call in the constructor; initSongLanguage reads it, so it must be
     * injected before that call.
     */
    @Inject
    SharedPrefs sharedPrefs;

    private FirebaseFirestore firebaseFirestore;
    private MutableLiveData<List<Blogger>> liveListBloggerLesson;

    /**
     * Language codes that a lesson's lang must equal for the lesson to be published; when this is
     * empty, no lesson passes.
     */
    private List<String> languages;

    /**
     * Order matters: injection supplies sharedPrefs, and the list must exist before
     * initSongLanguage adds codes to it.
     */
    public BloggerRepository() {
        App.getInjectionManager().getAppComponent().inject(this);
        languages = new ArrayList<>();
        liveListBloggerLesson = new MutableLiveData<>();
        firebaseFirestore = FirebaseFirestore.getInstance();
        initSongLanguage();
    }

    /**
     * Replaces the filter in place; it affects the next getListBlogger call, not a list already
     * posted.
     */
    public void setLanguages(List<String> listLang){
        languages.clear();
        languages.addAll(listLang);
    }

    /**
     * Starts an asynchronous query and returns at once; the result arrives later in
     * liveListBloggerLesson, posted from the listener.
     */
    public void getListBlogger() {
        firebaseFirestore.collection("blogger_lessons")
                .get()
                .addOnCompleteListener(task -> {
                    List<Blogger> list = new ArrayList<>();
                    // The complete listener also runs when the query fails: the loop is then
                    // skipped and the empty list below is posted.
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Blogger blogger = new Blogger();
                            blogger.setLang(document.getString("lang"));
                            blogger.setBloggerGuid(document.getId());
                            blogger.setBloggerName(document.getString("blogger_name"));
                            blogger.setCirclePhotoLink(document.getString("circle_photo_link"));
                            blogger.setExternalLink(document.getString("external_link"));
                            blogger.setLessonGsheetId(document.getString("lesson_gsheet_id"));
                            blogger.setLessonName(document.getString("lesson_name"));
                            // Firestore returns numbers as Long; the value passes through its
                            // string form to become an int.
                            blogger.setPosition(Integer.parseInt(String.valueOf(document.getLong("position"))));
                            blogger.setPosterPhotoLink(document.getString("poster_photo_link"));
                            blogger.setScore(Integer.parseInt(String.valueOf(document.getLong("score"))));
                            blogger.setTonality(document.getString("tonality"));
                            blogger.setRelease(document.getBoolean("release"));

                            // Only released lessons in one of the selected song languages are shown
                            if (blogger.isRelease() && languages.contains(blogger.getLang())){
                                // Each accepted lesson is also registered with the shared
                                // CourseRepository, on every load.
                                CourseRepository.getInstance().addBlogger(blogger);
                                list.add(blogger);
                            }
                        }
                    }
                    // postValue, unlike setValue, may be called off the main thread; observers
                    // receive only the latest posted list.
                    liveListBloggerLesson.postValue(list);
                }).addOnFailureListener(e -> {
            Log.e(BloggerRepository.class.getSimpleName(), e.getMessage());
            // Logs the error and posts an empty list, so the list screen leaves its loading state.
            liveListBloggerLesson.postValue(new ArrayList<>());
        });
    }


    /**
     * Stored names take priority. Without them, a comma-separated string of names for the app
     * locale is split, deduplicated and mapped to codes.
     */
    private void initSongLanguage() {
        Set<String> songLCodesLang = sharedPrefs.getSongsLanguagesValues();
        if (songLCodesLang == null) {
            try {
                String[] listLang = getSongLanguage().split(",");
                Set<String> areas = new HashSet<>();
                List<String> langList = new ArrayList<>();

                // The HashSet drops repeated names; its order is arbitrary, but getLanguageList
                // orders its results by the resource array anyway.
                areas.addAll(Arrays.asList(listLang));
                langList.addAll(areas);
                // addAll runs last, so if any step above throws, the filter stays empty and every
                // load yields an empty list.
                languages.addAll(getLanguageList(langList));
            } catch (Exception e) {
                Log.e(SettingsFragment.class.getSimpleName(), e.getMessage());
            }
        } else {
            List<String> langList = new ArrayList<>();
            langList.addAll(songLCodesLang);
            languages.addAll(getLanguageList(langList));

        }
    }

    // Maps language names to their song locale codes
    private List<String> getLanguageList(List<String> langList) {
        // The two arrays are parallel: the name at index i belongs to the code at index i of
        // code_locale_for_songs.
        List<String> listLangCodes = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.locale_for_songs));
        List<String> listLangCode = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.code_locale_for_songs));

        List<String> list = new ArrayList<>();
        for (int i = 0; i < listLangCodes.size(); i++) {
            for (String s : langList) {
                // Trimming both sides lets names split from "English, X" match despite the space
                // after the comma. Example: names [A, B] and codes [a, b] with input [" B", "A"]
                // give [a, b], in array order rather than input order.
                if (s.trim().equals(listLangCodes.get(i).trim())) {
                    list.add(listLangCode.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Builds a comma-separated list of language names for the current app locale. It gives English
     * alone for en, English plus one fixed-index entry of new_locale_entries for ru, fr, de, es
     * and pt, and an empty string for any other locale.
     */
    private String getSongLanguage() {
        String currentLocale = LocaleManager.getDefaultLocale(App.getInstance());
        String[] langCode = App.getInstance().getResources().getStringArray(R.array.new_locale_entries);

        String language;
        switch (currentLocale) {
            case "en":
                language = String.format("%s", "English");
                break;
            case "ru":
                language = String.format("%s, %s", "English", langCode[0]);
                break;
            case "fr":
                language = String.format("%s, %s", "English", langCode[2]);
                break;
            case "de":
                language = String.format("%s, %s", "English", langCode[3]);
                break;
            case "es":
                language = String.format("%s, %s", "English", langCode[4]);
                break;
            case "pt":
                language = String.format("%s, %s", "English", langCode[5]);
                break;
            default:
                language = "";
                break;
        }
        return language;
    }



    /**
     * Exposed as read-only LiveData, so only this repository posts values.
     */
    public LiveData<List<Blogger>> getLiveListBloggerLesson(){
        return liveListBloggerLesson;
    }
}
