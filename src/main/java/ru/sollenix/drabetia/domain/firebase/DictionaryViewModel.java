package ru.sollenix.drabetia.domain.firebase;

import java.util.ArrayList;
import java.util.List;

/**
 * A vocal dictionary entry as the dictionary screen shows it, in one language.
 */
public class DictionaryViewModel {

    private final String name;
    private final String description;
    private final String link;
    private final String youtubeId;

    public DictionaryViewModel(DictionaryText text) {
        this.name = text.getName();
        this.description = text.getDescription();
        this.link = text.getLink();
        this.youtubeId = text.getYoutubeId();
    }

    /**
     * The entries that have a text in this language, in their stored order.
     */
    public static List<DictionaryViewModel> toList(List<EducationDictionary> dictionary, String lang) {
        List<DictionaryViewModel> list = new ArrayList<>();
        for (EducationDictionary entry : dictionary) {
            DictionaryText text = entry.getTextByLangCode(lang);
            if (text != null) {
                list.add(new DictionaryViewModel(text));
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
