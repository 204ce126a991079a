/*
 * Maps Android layout resource ids to generated binding classes for the data binding library, and
 * maps binding tags and variable ids back to names. getDataBinder first translates a resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 28. It then switches on that code,
 * checks the root view's tag string and constructs the matching binding implementation.
 * getLayoutId makes the reverse trip from tag string to resource id through InnerLayoutIdLookup,
 * and convertBrIdToString turns the integer ids declared in BR into their names. Every table is
 * static and filled once in a static initializer, and no lookup modifies it afterwards.
 */
package ru.sollenix.drabetia.phoenix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.sollenix.drabetia.phoenix.databinding.ActivityExerciseYoutubeBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityGameAltBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityGameBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityGameRefactorBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityNewMainBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityTrainingNotificationBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityVoiceHitsBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ActivityVoicePlayerBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.AppBarBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentAdditionalCourseBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentAdditonalLessonsBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentBottomSheetContainerBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentCoursesBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentExerciseYoutubeBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentMyProgressBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentMyRecordsBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentSettingsBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentUserBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentVoiceBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.FragmentVoicePlayerBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditionalLessonBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditionalSectionBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditonalCourseBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ItemExerciseBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.ItemLessonDifficultyBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.LessonItemBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.SongItemBindingImpl;
import ru.sollenix.drabetia.phoenix.databinding.VoiceHitItemBindingImpl;

/**
 * Each override answers one kind of query, and unknown inputs yield null or 0 rather than an
 * exception; exceptions arise only for a recognised layout whose root view has a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any code of 0 or less as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYEXERCISEYOUTUBE = 1;

  private static final int LAYOUT_ACTIVITYGAME = 2;

  private static final int LAYOUT_ACTIVITYGAMEALT = 3;

  private static final int LAYOUT_ACTIVITYGAMEREFACTOR = 4;

  private static final int LAYOUT_ACTIVITYNEWMAIN = 5;

  private static final int LAYOUT_ACTIVITYTRAININGNOTIFICATION = 6;

  private static final int LAYOUT_ACTIVITYVOICEHITS = 7;

  private static final int LAYOUT_ACTIVITYVOICEPLAYER = 8;

  private static final int LAYOUT_APPBAR = 9;

  private static final int LAYOUT_FRAGMENTADDITIONALCOURSE = 10;

  private static final int LAYOUT_FRAGMENTADDITONALLESSONS = 11;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCONTAINER = 12;

  private static final int LAYOUT_FRAGMENTCOURSES = 13;

  private static final int LAYOUT_FRAGMENTEXERCISEYOUTUBE = 14;

  private static final int LAYOUT_FRAGMENTMYPROGRESS = 15;

  private static final int LAYOUT_FRAGMENTMYRECORDS = 16;

  private static final int LAYOUT_FRAGMENTSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTUSER = 18;

  private static final int LAYOUT_FRAGMENTVOICE = 19;

  private static final int LAYOUT_FRAGMENTVOICEPLAYER = 20;

  private static final int LAYOUT_ITEMADDITIONALLESSON = 21;

  private static final int LAYOUT_ITEMADDITIONALSECTION = 22;

  private static final int LAYOUT_ITEMADDITONALCOURSE = 23;

  private static final int LAYOUT_ITEMEXERCISE = 24;

  private static final int LAYOUT_ITEMLESSONDIFFICULTY = 25;

  private static final int LAYOUT_LESSONITEM = 26;

  private static final int LAYOUT_SONGITEM = 27;

  /**
   * The largest code is 28, equal to the number of layouts, so the codes form a dense range 1..28
   * with one code per layout file.
   */
  private static final int LAYOUT_VOICEHITITEM = 28;

  /**
   * Translates an R.layout resource id into the local code used by the switch; the capacity of 28
   * matches the 28 entries put in the static block below, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once when the class initialises; a put with an already present resource id would
    // replace its earlier code, so each layout must appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_youtube, LAYOUT_ACTIVITYEXERCISEYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_alt, LAYOUT_ACTIVITYGAMEALT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_refactor, LAYOUT_ACTIVITYGAMEREFACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_main, LAYOUT_ACTIVITYNEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_notification, LAYOUT_ACTIVITYTRAININGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_hits, LAYOUT_ACTIVITYVOICEHITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_player, LAYOUT_ACTIVITYVOICEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar, LAYOUT_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_course, LAYOUT_FRAGMENTADDITIONALCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additonal_lessons, LAYOUT_FRAGMENTADDITONALLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_container, LAYOUT_FRAGMENTBOTTOMSHEETCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_courses, LAYOUT_FRAGMENTCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise_youtube, LAYOUT_FRAGMENTEXERCISEYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_progress, LAYOUT_FRAGMENTMYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_records, LAYOUT_FRAGMENTMYRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice, LAYOUT_FRAGMENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_player, LAYOUT_FRAGMENTVOICEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_additional_lesson, LAYOUT_ITEMADDITIONALLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_additional_section, LAYOUT_ITEMADDITIONALSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_additonal_course, LAYOUT_ITEMADDITONALCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise, LAYOUT_ITEMEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_difficulty, LAYOUT_ITEMLESSONDIFFICULTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item, LAYOUT_LESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item, LAYOUT_SONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_hit_item, LAYOUT_VOICEHITITEM);
  }

  /**
   * Resolves the binding for one root view. Example: layoutId R.layout.song_item looks up code 27,
   * the switch reaches LAYOUT_SONGITEM, the tag must equal "layout/song_item_0", and a
   * SongItemBindingImpl wrapping the view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, which is the case for any resource
    // id outside the 28 listed above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive codes belong to this mapper; a 0 skips every check below, so a view with no
    // tag passes quietly for layouts not in the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped; a mapped layout whose root
      // view has no tag is rejected with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 28 has a case, and each case either returns a new binding or throws,
      // so no mapped layout falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXERCISEYOUTUBE: {
          // The string literal's equals is called on the tag, so a tag object that is not a String
          // simply compares false and the case throws.
          if ("layout/activity_exercise_youtube_0".equals(tag)) {
            return new ActivityExerciseYoutubeBindingImpl(component, view);
          }
          // A tag that differs from the expected one, such as a "_1" suffix or another layout's
          // name, ends here with an IllegalArgumentException naming the received tag, rather than
          // building a binding over the wrong view tree.
          throw new IllegalArgumentException("The tag for activity_exercise_youtube is invalid. Received: " + tag);
        }
        // Codes 2, 3 and 4 expect the distinct tags "layout/activity_game_0",
        // "layout/activity_game_alt_0" and "layout/activity_game_refactor_0", so a view tagged for
        // one of these layouts is refused by the other two cases.
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEALT: {
          if ("layout/activity_game_alt_0".equals(tag)) {
            return new ActivityGameAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_alt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEREFACTOR: {
          if ("layout/activity_game_refactor_0".equals(tag)) {
            return new ActivityGameRefactorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_refactor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMAIN: {
          if ("layout/activity_new_main_0".equals(tag)) {
            return new ActivityNewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAININGNOTIFICATION: {
          if ("layout/activity_training_notification_0".equals(tag)) {
            return new ActivityTrainingNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_training_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEHITS: {
          if ("layout/activity_voice_hits_0".equals(tag)) {
            return new ActivityVoiceHitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_hits is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEPLAYER: {
          if ("layout/activity_voice_player_0".equals(tag)) {
            return new ActivityVoicePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_player is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBAR: {
          if ("layout/app_bar_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDITIONALCOURSE: {
          if ("layout/fragment_additional_course_0".equals(tag)) {
            return new FragmentAdditionalCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_additional_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDITONALLESSONS: {
          if ("layout/fragment_additonal_lessons_0".equals(tag)) {
            return new FragmentAdditonalLessonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_additonal_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCONTAINER: {
          if ("layout/fragment_bottom_sheet_container_0".equals(tag)) {
            return new FragmentBottomSheetContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSES: {
          if ("layout/fragment_courses_0".equals(tag)) {
            return new FragmentCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXERCISEYOUTUBE: {
          if ("layout/fragment_exercise_youtube_0".equals(tag)) {
            return new FragmentExerciseYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exercise_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROGRESS: {
          if ("layout/fragment_my_progress_0".equals(tag)) {
            return new FragmentMyProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYRECORDS: {
          if ("layout/fragment_my_records_0".equals(tag)) {
            return new FragmentMyRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICE: {
          if ("layout/fragment_voice_0".equals(tag)) {
            return new FragmentVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEPLAYER: {
          if ("layout/fragment_voice_player_0".equals(tag)) {
            return new FragmentVoicePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITIONALLESSON: {
          if ("layout/item_additional_lesson_0".equals(tag)) {
            return new ItemAdditionalLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_additional_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITIONALSECTION: {
          if ("layout/item_additional_section_0".equals(tag)) {
            return new ItemAdditionalSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_additional_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITONALCOURSE: {
          if ("layout/item_additonal_course_0".equals(tag)) {
            return new ItemAdditonalCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_additonal_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISE: {
          if ("layout/item_exercise_0".equals(tag)) {
            return new ItemExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONDIFFICULTY: {
          if ("layout/item_lesson_difficulty_0".equals(tag)) {
            return new ItemLessonDifficultyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_difficulty is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEM: {
          if ("layout/lesson_item_0".equals(tag)) {
            return new LessonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGITEM: {
          if ("layout/song_item_0".equals(tag)) {
            return new SongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEHITITEM: {
          if ("layout/voice_hit_item_0".equals(tag)) {
            return new VoiceHitItemBindingImpl(component, view);
          }
          // This last case completes the range 1..28; with no default branch, a code outside that
          // range would reach the final return null.
          throw new IllegalArgumentException("The tag for voice_hit_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the code is not positive, that is when layoutId is not one of the 28
    // mapped resource ids.
    return null;
  }

  /**
   * Variant taking several root views; an absent or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot go out of bounds here, because the guard above has already
      // returned for an empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path here that does not throw returns null; no binding is constructed from a view
    // array.
    return null;
  }

  /**
   * Reverse lookup from tag to resource id. Example: "layout/app_bar_0" gives R.layout.app_bar,
   * while "layout/app_bar_1" or any unknown string is absent from the map and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same not-found value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missed key comes back as null and must be tested before
    // unboxing; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its variable name, for example 5 to "model" and 9 to "voiceHitItem";
   * SparseArray.get returns null for ids outside 0..9, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list, sized exactly for its single entry, holding the base adapters
   * mapper from the data binding library, so that mapper is registered alongside this one; a new
   * instance is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Integer-to-name table for variable ids; its ten entries repeat the constants of BR pair for
   * pair, so adding a variable means updating both.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Key 0 is included, so convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "course");
      sKeys.put(2, "exercise");
      sKeys.put(3, "fragment");
      sKeys.put(4, "lesson");
      sKeys.put(5, "model");
      sKeys.put(6, "section");
      sKeys.put(7, "songModel");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "voiceHitItem");
    }
  }

  /**
   * Tag-to-resource-id table; its keys are the same 28 tag literals that getDataBinder compares,
   * each with the "_0" suffix, and its values are the resource ids registered in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Tags are unique keys, so a second put with the same tag would replace the earlier resource
      // id.
      sKeys.put("layout/activity_exercise_youtube_0", R.layout.activity_exercise_youtube);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_game_alt_0", R.layout.activity_game_alt);
      sKeys.put("layout/activity_game_refactor_0", R.layout.activity_game_refactor);
      sKeys.put("layout/activity_new_main_0", R.layout.activity_new_main);
      sKeys.put("layout/activity_training_notification_0", R.layout.activity_training_notification);
      sKeys.put("layout/activity_voice_hits_0", R.layout.activity_voice_hits);
      sKeys.put("layout/activity_voice_player_0", R.layout.activity_voice_player);
      sKeys.put("layout/app_bar_0", R.layout.app_bar);
      sKeys.put("layout/fragment_additional_course_0", R.layout.fragment_additional_course);
      sKeys.put("layout/fragment_additonal_lessons_0", R.layout.fragment_additonal_lessons);
      sKeys.put("layout/fragment_bottom_sheet_container_0", R.layout.fragment_bottom_sheet_container);
      sKeys.put("layout/fragment_courses_0", R.layout.fragment_courses);
      sKeys.put("layout/fragment_exercise_youtube_0", R.layout.fragment_exercise_youtube);
      sKeys.put("layout/fragment_my_progress_0", R.layout.fragment_my_progress);
      sKeys.put("layout/fragment_my_records_0", R.layout.fragment_my_records);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_voice_0", R.layout.fragment_voice);
      sKeys.put("layout/fragment_voice_player_0", R.layout.fragment_voice_player);
      sKeys.put("layout/item_additional_lesson_0", R.layout.item_additional_lesson);
      sKeys.put("layout/item_additional_section_0", R.layout.item_additional_section);
      sKeys.put("layout/item_additonal_course_0", R.layout.item_additonal_course);
      sKeys.put("layout/item_exercise_0", R.layout.item_exercise);
      sKeys.put("layout/item_lesson_difficulty_0", R.layout.item_lesson_difficulty);
      sKeys.put("layout/lesson_item_0", R.layout.lesson_item);
      sKeys.put("layout/song_item_0", R.layout.song_item);
      sKeys.put("layout/voice_hit_item_0", R.layout.voice_hit_item);
    }
  }
}
