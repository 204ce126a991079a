/*
 * Builds the cards for the song-difficulty lesson list: six LessonModel entries, each with an
 * image, a title and a lesson-count label. Each label comes from the CourseRepository's
 * count-per-difficulty map for the song languages saved in SharedPrefs, formatted by
 * choosePluralMerge. The two dependencies are injected in the constructor, so an instance can
 * build lists as soon as it exists.
 */
package drabetia.phoenix.view.mainnew.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.models.LessonModel;
import drabetia.phoenix.view.mainnew.utils.LessonsNumEndConverterKt;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class LessonsListHolder {

    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;

    /**
     * Overwritten with a fresh map on each getLessonsCount call; the empty map set in the
     * constructor is never read before that.
     */
    private HashMap<Integer, Integer> mapWithDifficulty;

    public LessonsListHolder() {
        App.getInjectionManager().getLessonsComponent().inject(this);
        mapWithDifficulty = new HashMap<>();
    }

    public List<LessonModel> getLessonsModels() {
        return createList(App.context());
    }

    private List<LessonModel> createList(Context context) {
        List<LessonModel> lessonModels = new ArrayList<>();

        // For each entry, the number passed to getLessonsCount matches the first constructor
        // argument, running from 0 to 5.
        lessonModels.add(new LessonModel(
                0,
                R.drawable.bg_where_to_begin,
                getLessonsCount(0),
                context.getString(R.string.where_to_begin)));

        lessonModels.add(new LessonModel(
                1,
                R.drawable.elvis,
                getLessonsCount(1),
                context.getResources().getString(R.string.very_easy_songs)));

        lessonModels.add(new LessonModel(
                2,
                R.drawable.marilyn,
                getLessonsCount(2),
                context.getResources().getString(R.string.easy_songs)));

        lessonModels.add(new LessonModel(
                3,
                R.drawable.shakira,
                getLessonsCount(3),
                context.getResources().getString(R.string.middle_songs)));

        lessonModels.add(new LessonModel(
                4,
                R.drawable.mccartney,
                getLessonsCount(4),
                context.getResources().getString(R.string.hard_songs)));

        lessonModels.add(new LessonModel(
                5,
                R.drawable.freddie,
                getLessonsCount(5),
                context.getResources().getString(R.string.very_hard_songs)));

        return lessonModels;
    }

    /**
     * Three entries built from colour values only, with no images, counts or titles.
     */
    public List<LessonModel> createTmpList(Context context) {
        List<LessonModel> lessonModels = new ArrayList<>();
        lessonModels.add(new LessonModel(context.getResources().getColor(R.color.where_to_begin)));
        lessonModels.add(new LessonModel(context.getResources().getColor(R.color.very_easy)));
        lessonModels.add(new LessonModel(context.getResources().getColor(R.color.easy)));
        return lessonModels;
    }

    /**
     * Queries the repository once per level, so building one list costs six lookups. A null map,
     * or a level missing from it, yields 0, and the count is formatted as a plural label.
     */
    private String getLessonsCount(int level) {
        mapWithDifficulty = courseRepository.getLessonsCountWithDifficultyAndLanguageMap(sharedPrefs.getSongsLanguagesCodes());
        Integer count = 0;
        if (mapWithDifficulty != null) {
            count = mapWithDifficulty.get(level);
        }
        return LessonsNumEndConverterKt.choosePluralMerge(count == null ? 0 : count);
    }
}
