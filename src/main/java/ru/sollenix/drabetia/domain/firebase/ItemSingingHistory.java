package ru.sollenix.drabetia.domain.firebase;

import java.util.Comparator;

/**
 * Something the user has sung, as listed in their singing history: a lesson or a section of the
 * course from zero.
 */
public interface ItemSingingHistory {

    /**
     * Most recently sung first.
     */
    Comparator<ItemSingingHistory> COMPARE_BY_COUNT = (o1, o2) -> Long.compare(
            o2.getItemSingingLastModified() != null ? o2.getItemSingingLastModified() : 0,
            o1.getItemSingingLastModified() != null ? o1.getItemSingingLastModified() : 0);

    /**
     * Furthest progress first.
     */
    Comparator<ItemSingingHistory> COMPARE_BY_PROGRESS = (o1, o2) ->
            Integer.compare(o2.progress(), o1.progress());

    String getItemGuid();

    String getHeader();

    String getDescription();

    String getPreview();

    String getLocalPhotoLink();

    Long getItemSingingLastModified();

    int progress();

    ItemSingingHistoryType getItemSingingHistoryType();

    boolean isFirst();

    boolean isLast();

    enum ItemSingingHistoryType {
        TypeFbLesson,
        SectionFromZero
    }
}
