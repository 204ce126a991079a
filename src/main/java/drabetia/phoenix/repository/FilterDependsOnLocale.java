/*
 * Narrows a course's lessons to the device language plus English, changing the course in place.
 */
package drabetia.phoenix.repository;

import com.annimon.stream.Stream;

import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbLesson;

class FilterDependsOnLocale {

    private final FbCourse course;

    public FilterDependsOnLocale(FbCourse fbCourse) {
        this.course = fbCourse;
    }

    /**
     * Keeps lessons whose language matches the default locale's language code or "en", ignoring
     * case, in their original order. With a Russian locale, lessons in "ru" and "EN" stay and "de"
     * is dropped; with an English locale only English lessons remain.
     */
    public FbCourse filterByLocale() {
        final String language = Locale.getDefault().getLanguage();
        final RealmList<FbLesson> lessons = course.getLessons();

        final List<FbLesson> filtered = Stream.ofNullable(lessons)
                .filter(lesson -> lesson.getLanguage().equalsIgnoreCase(language)
                        || lesson.getLanguage().equalsIgnoreCase("en")
                )
                .toList();

        course.setLessons(filtered);

        return course;
    }
}
