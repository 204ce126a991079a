/*
 * Declares which Realm model classes make up the course-content schema; the class itself has no
 * behaviour, and Realm reads the annotation's class list. With library = true, the module is not
 * picked up by default, so a Realm configuration has to name it explicitly to open these tables.
 * The list mixes the firebase domain models with the two key-value mappers declared in this
 * package, FbTextMapper and StringMapper, which the content models embed.
 */
package ru.sollenix.drabetia.utils;

import io.realm.annotations.RealmModule;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.BloggerLessonScore;
import ru.sollenix.drabetia.domain.firebase.CourseFromZero;
import ru.sollenix.drabetia.domain.firebase.DictionaryText;
import ru.sollenix.drabetia.domain.firebase.DictionaryTextMapper;
import ru.sollenix.drabetia.domain.firebase.EducationDictionary;
import ru.sollenix.drabetia.domain.firebase.EducationDictionaryRealm;
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero;
import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbLessonSimplicitySettings;
import ru.sollenix.drabetia.domain.firebase.FbText;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.firebase.SectionFromZero;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsRealm;

/**
 * The Realm schema of the course content: lessons and their exercises, the course from zero, the
 * voice show songs, the vocal dictionary and the bloggers.
 */
@RealmModule(library = true, classes = {
        FbCourse.class,
        FbLesson.class,
        FbLessonSimplicitySettings.class,
        FbExercise.class,
        FbText.class,
        FbTextMapper.class,
        StringMapper.class,
        CourseFromZero.class,
        SectionFromZero.class,
        LessonFromZero.class,
        ExerciseFromZero.class,
        VoiceHitsRealm.class,
        VoiceHitsModel.class,
        EducationDictionaryRealm.class,
        EducationDictionary.class,
        DictionaryTextMapper.class,
        DictionaryText.class,
        Blogger.class,
        BloggerLessonScore.class
})
public class CourseModule {

    // Keeps a public no-argument constructor, because a Realm configuration takes module
    // instances, not classes, when it lists its modules.
    public CourseModule() {
    }
}
