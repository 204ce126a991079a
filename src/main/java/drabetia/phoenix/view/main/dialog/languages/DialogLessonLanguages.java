/*
 * Shows a dialog of song languages the user can tick, and saves the ticked ones to preferences
 * when the close button is pressed. The constructor runs the setup in a fixed order:
 * `initLanguages` builds the code-to-name map, `initSelectableLanguages` builds one unticked pair
 * per map entry, `setDefaultSelectedLanguages` ticks pairs by index, and `initRecycler` hands the
 * pairs to the adapter. Each step depends on the one before it. Throughout, index i of
 * `selectableLanguages` stands for the i-th key of `languages`. The close handler relies on that
 * alignment to turn ticked flags back into codes and names.
 */
package drabetia.phoenix.view.main.dialog.languages;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.main.custom.ResizedDialog;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class DialogLessonLanguages {
    private final LessonLanguagesDialogListener listener;
    private final Context context;

    /**
     * These two stay index-aligned: the pair at position i holds the name of the map's i-th key
     * and its ticked flag. Both are built only once, in the constructor.
     */
    private List<Pair<String, Boolean>> selectableLanguages;
    private HashMap<String, String> languages;

    @Inject LocaleUtils localeUtils;
    @Inject SharedPrefs sharedPrefs;

    private MaterialDialog dialog;

    @BindView(R.id.rvLanguages) RecyclerView rvLanguages;
    @BindView(com.smaato.sdk.R.id.btnClose) AppCompatTextView btnClose;

    public DialogLessonLanguages(Context context, LessonLanguagesDialogListener listener) {
        App.getInjectionManager().getAppComponent().inject(this);

        dialog = new ResizedDialog(context, R.layout.dialog_lessons_languages, 260);
        this.context = context;
        this.listener = listener;

        // setSelectedLanguages() removes unchecked entries from a copy of the languages map, so the
        // codes and names saved next are the checked ones only.
        dialog.findViewById(com.smaato.sdk.R.id.btnClose).setOnClickListener(view -> {
            // The copy is a LinkedHashMap, so its key order still matches `selected()`. It also
            // leaves the field untouched, which lets the dialog be shown again with the full list.
            HashMap<String, String> checked = new LinkedHashMap<>(languages);
            setSelectedLanguages(checked, selected());
            saveSelectedLanguages(checked.keySet(), new HashSet<>(checked.values()));
            if (listener != null) listener.onSubmit();
            dismiss();
        });
        // Binding must come before `initRecycler`, which reads `rvLanguages`.
        ButterKnife.bind(this, dialog);
        initLanguages();
        initSelectableLanguages();
        setDefaultSelectedLanguages();
        initRecycler(context);
    }

    private void initSelectableLanguages() {
        selectableLanguages = new ArrayList<>();

        // This iterates the LinkedHashMap in insertion order, so pair i gets the name of key i;
        // every pair starts unticked.
        for (String s : languages.keySet())
            selectableLanguages.add(Pair.create(languages.get(s), false));
    }

    private void initLanguages() {
        languages = getLanguageList(CourseRepository.getInstance().getLanguageCodes());
    }


    private void initRecycler(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        LessonsLanguagesAdapter adapter = new LessonsLanguagesAdapter(selectableLanguages);
        rvLanguages.setAdapter(adapter);
        rvLanguages.setLayoutManager(manager);
    }


    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Collects the ticked flags in list order. A pair whose flag were null would be dropped and
     * shift later indexes, but the shown code only ever sets false or true.
     */
    private List<Boolean> selected() {
        return Stream.ofNullable(selectableLanguages)
                .flatMap(pair -> Stream.ofNullable(pair.second)).toList();
    }

    private void saveSelectedLanguages(Set<String> languagesKey, Set<String> languagesValue) {
        // The old codes are read before the new ones are written, so the analytics event gets the
        // before and after lists. Only codes go to analytics; both codes and names are stored.
        ArrayList<String> oldSongs = new ArrayList<>(getSavedLanguages());
        ArrayList<String> newSongs = new ArrayList<>(languagesKey);

        AnalyticEvents.getInstance().sendChangeSongsLang(oldSongs, newSongs);

        sharedPrefs.saveSongsLanguagesCodes(languagesKey);
        sharedPrefs.saveSongsLanguagesValues(languagesValue);
    }

    private HashMap<String, String> getLanguageList(List<String> languageCodes) {
        // This is a sorted, duplicate-free copy of the code array, used to look up each code.
        List<String> dictionaryLang = new ArrayList<>(new TreeSet<>(getStringArray(R.array.code_locale_for_songs)));

        List<String> languages = getStringArray(R.array.locale_for_songs);

        List<String> keys = getStringArray(R.array.code_locale_for_songs);

        HashMap<String, String> languagesMap = new LinkedHashMap<>(dictionaryLang.size());

        // Codes and names are paired by array position, and map order follows the code array. For
        // example, codes [en, ru] with names [English, Russian] give {en=English, ru=Russian}. If
        // a code repeats, the later name replaces the earlier one but keeps the first position.
        // The name array must be at least as long as the code array.
        for (int i = 0; i < keys.size(); i++) {
            String lang = languages.get(i);
            String key = keys.get(i);

            for (int j = 0; j < dictionaryLang.size(); j++) {
                String langKey = dictionaryLang.get(j);
                if (langKey.equals(key)) {
                    languagesMap.put(langKey, lang);
                    break;
                }
            }
        }
        return languagesMap;
    }

    private void setSelectedLanguages(HashMap<String, String> languages, List<Boolean> selected) {
        // The keys are copied before any removal, so `keys.get(i)` still names the i-th original
        // entry. For example, keys [en, ru, de] with flags [true, false, true] remove only ru.
        List<String> keys = new ArrayList<>(languages.keySet());

        for (int i = 0; i < selected.size(); i++) {
            if (!selected.get(i)) {
                languages.remove(keys.get(i));
            }
        }
    }

    private void setDefaultSelectedLanguages() {
        List<String> languageCodes = new ArrayList<>(languages.keySet());
        List<String> languageValues = new ArrayList<>(languages.values());
        Set<String> defaultLanguagesSet = new HashSet<>();

        // The branch depends on whether that preference key exists. Without it, English and the
        // current locale are ticked; if the current locale is English, only one entry is ticked.
        // In that branch only the names are saved, not the codes. Otherwise the codes already
        // saved are ticked.
        if (!context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .contains("SAVED_LANGUAGES_PREFERENCES_SET")) {
            for (int i = 0; i < languageCodes.size(); i++) {
                String key = languageCodes.get(i);
                boolean isDefault = key.equals(Locale.ENGLISH.getLanguage()) ||
                        key.equals(localeUtils.getCurrentLocale());
                if (isDefault) {
                    selectLanguage(i);
                    defaultLanguagesSet.add(languageValues.get(i));
                }
            }
            sharedPrefs.saveSongsLanguagesValues(defaultLanguagesSet);
        } else {
            Set<String> selectedLanguagesSet = getSavedLanguages();
            for (int i = 0; i < languageCodes.size(); i++) {
                if (selectedLanguagesSet.contains(languageCodes.get(i))) {
                    selectLanguage(i);
                }
            }
        }
    }

    private void selectLanguage(int pos) {
        // This flips the shared pair in place, so the adapter built later sees it as ticked; `pos`
        // must be a key index of `languages`.
        selectableLanguages.get(pos).second = true;
    }

    private Set<String> getSavedLanguages() {
        return sharedPrefs.getSongsLanguagesCodes();
    }

    private List<String> getStringArray(int array) {
        return Arrays.asList(context.getResources().getStringArray(array));
    }

    /**
     * Called after the selection has been saved and before the dialog is dismissed.
     */
    public interface LessonLanguagesDialogListener {
        void onSubmit();
    }
}
