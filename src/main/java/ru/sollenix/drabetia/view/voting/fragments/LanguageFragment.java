/*
 * Lists selectable song languages built from two parallel string resources. A tapped language is
 * written into the activity-scoped AddingSongViewModel, which AddingSongFragment observes, and
 * then this screen closes. Back navigation goes through the parent VotingFragment if one was
 * given, otherwise through the activity.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.adpters.LanguagesAdapter;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.AddingSongViewModel;
import ru.sollenix.drabetia.view.voting.models.Language;

public class LanguageFragment extends Fragment {

    private AddingSongViewModel addingSongViewModel;

    private RecyclerView listLanguages;

    private ImageButton btnBack;

    private List<Language> languages;
    private VotingFragment parentFragment;

    public static LanguageFragment newInstance(VotingFragment parentFragment) {
        LanguageFragment fragment = new LanguageFragment();
        fragment.parentFragment = parentFragment;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Activity scope is what makes the selection visible to AddingSongFragment's liveLanguage
        // observer.
        addingSongViewModel = ViewModelProviders.of(getActivity()).get(AddingSongViewModel.class);

        View root = inflater.inflate(R.layout.language_fragment, container, false);
        initGUI(root);
        return root;
    }

    private void initGUI(View root) {
        listLanguages = root.findViewById(R.id.list_languages);
        listLanguages.setLayoutManager(new LinearLayoutManager(getContext()));
        languages = getLanguages();
        listLanguages.setAdapter(new LanguagesAdapter(languages, (position, language) -> {
            // The language is stored before navigating back, so the adding screen already has it
            // when it shows again.
            addingSongViewModel.setLanguage(language);
            onBack();
        }));

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> onBack());
    }

    private void onBack() {
        if (parentFragment != null) {
            parentFragment.onBackPressed();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Pairs display names with codes by index, iterating over the code array; ids start at 1 and
     * the second constructor argument is always false.
     */
    private List<Language> getLanguages() {
        String[] localeLangs = getResources().getStringArray(R.array.locale_for_songs);
        String[] localesEn = getResources().getStringArray(R.array.code_locale_for_songs);

        List<Language> languages = new ArrayList<>();
        for (int i = 0; i < localesEn.length; i++) {
            String lang, langEn;
            // If the name array is shorter, indexing it throws; the error is reported to analytics
            // and that entry becomes English with code en. With 5 codes and 4 names, the fifth
            // item is English/en.
            try{
                lang = localeLangs[i];
                langEn = localesEn[i];
            } catch (Exception e){
                AnalyticEvents.getInstance().sendingError(e.getMessage());
                lang = "English";
                langEn = "en";
            }

            Language language = new Language(i + 1, false, lang, langEn);
            languages.add(language);
        }

        return languages;
    }
}
