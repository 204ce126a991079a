/*
 * Turns tab-separated text from a stream into models held in RealmLists: a lesson course, a sorted
 * list of voice shows, a from-zero course and a from-zero dictionary. Each parse method reads all
 * rows, drops header rows and passes the rest to a create method. That method cuts the rows into
 * blocks with divideToElements and fills a model from fixed column positions. Deeper levels cut a
 * block again on a later column, so lessons split into exercises, and sections into days and then
 * exercises. The four parse methods that build their own parser rethrow any failure as
 * RuntimeException.
 */
package drabetia.phoenix.repository.tsv;

import com.univocity.parsers.tsv.TsvParser;
import com.univocity.parsers.tsv.TsvParserSettings;

import io.realm.RealmList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.domain.firebase.CourseFromZero;
import ru.sollenix.drabetia.domain.firebase.DictionaryText;
import ru.sollenix.drabetia.domain.firebase.DictionaryTextMapper;
import ru.sollenix.drabetia.domain.firebase.EducationDictionary;
import ru.sollenix.drabetia.domain.firebase.EducationDictionaryRealm;
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero;
import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbText;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.firebase.SectionFromZero;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsRealm;
import ru.sollenix.drabetia.utils.FbTextMapper;

public class VbTsvParser {
    private final InputStream inputStream;
    /**
     * Public and settable; only the two-argument constructor fills it, and parseCourseFromZero
     * passes it into CourseFromZero, null if it was never set.
     */
    public String language;

    public VbTsvParser(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public VbTsvParser(InputStream inputStream, String language) {
        this.inputStream = inputStream;
        this.language = language;
    }

    /**
     * Drops one header row; after that, each row with a non-null first cell starts a new voice
     * show. Any exception is rethrown as RuntimeException, including an empty stream where
     * remove(0) finds no row.
     */
    public VoiceHitsRealm parseVoiceHits(){
        try {
            List<String[]> rawList = getTsvParser().parseAll(inputStream);
            rawList.remove(0);
            return createVoicesShowFromParsedTsv(rawList);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops one header row; a new section then starts at each row with a non-null first cell.
     */
    public CourseFromZero parseCourseFromZero(){
        try {
            List<String[]> rawList = getTsvParser().parseAll(inputStream);
            rawList.remove(0);
            return createCourseFromZeroFromParsedTsv(rawList);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Drops one header row; each non-null first cell starts a new dictionary entry.
     */
    public EducationDictionaryRealm parseCourseFromZeroDictionary(){
        try {
            List<String[]> rawList = getTsvParser().parseAll(inputStream);
            rawList.remove(0);
            return createCourseFromZeroDictionaryFromParsedTsv(rawList);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new parser on each call, with newline-separated records. A cell over 20000
     * characters makes parseAll fail, and the calling parse method rethrows that as
     * RuntimeException.
     */
    private TsvParser getTsvParser() {
        TsvParserSettings settings = new TsvParserSettings();

        settings.getFormat().setLineSeparator("\n");

        settings.setMaxCharsPerColumn(20000);
        return new TsvParser(settings);
    }

    public FbCourse parseFbCourse() {
            try {
                List<String[]> rawList = getTsvParser().parseAll(inputStream);
                rawList.remove(0); // removing first line
                // Two leading rows are dropped here, one more than in the other parse methods, so
                // the first kept row must be the first lesson's info row.
                rawList.remove(0);
                return createCourseFromParsedTsv(rawList);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * Lessons split at each non-null cell in column 0, and the resulting lessons are copied into a
     * RealmList in sheet order.
     */
    private FbCourse createCourseFromParsedTsv(List<String[]> parsedCourse) {
        List<List<String[]>> dividedToLessons = divideToElements(parsedCourse, 0);
        List<FbLesson> lessons = createLessonsFromParsed(dividedToLessons);

        RealmList<FbLesson> realmLessons = new RealmList<>();
        realmLessons.addAll(lessons);
        return new FbCourse(realmLessons);
    }

    private VoiceHitsRealm createVoicesShowFromParsedTsv(List<String[]> rawList) {
        List<List<String[]>> dividedToVoicesShow = divideToElements(rawList, 0);
        List<VoiceHitsModel> voicesShow = createVoicesShow(dividedToVoicesShow);

        RealmList<VoiceHitsModel> realmVoicesShow = new RealmList<>();
        realmVoicesShow.addAll(voicesShow);
        return new VoiceHitsRealm(realmVoicesShow);
    }

    private CourseFromZero createCourseFromZeroFromParsedTsv(List<String[]> rawList) {
        List<List<String[]>> dividedToVoicesShow = divideToElements(rawList, 0);
        List<SectionFromZero> voicesShow = createLessonFromZeroParsedTsv(dividedToVoicesShow);

        RealmList<SectionFromZero> realmVoicesShow = new RealmList<>();
        realmVoicesShow.addAll(voicesShow);
        return new CourseFromZero(realmVoicesShow, language);
    }
    private EducationDictionaryRealm createCourseFromZeroDictionaryFromParsedTsv(List<String[]> rawList) {
        List<List<String[]>> dividedToVoicesShow = divideToElements(rawList, 0);
        List<EducationDictionary> dictionary = createLessonFromZeroDictionaryParsedTsv(dividedToVoicesShow);

        RealmList<EducationDictionary> realmDictionary = new RealmList<>();
        realmDictionary.addAll(dictionary);
        return new EducationDictionaryRealm(realmDictionary);
    }

    /**
     * Groups consecutive rows into blocks, each starting at a row whose cell at indexToDivide is
     * non-null; rows too short to have that column, or holding null there, join the current block.
     * The first row always opens the first block whatever its cell holds. That row is also removed
     * from the caller's list, so the callers here read row 0 before calling. For column 0 and rows
     * [A..], [null..], [null..], [B..] the result is [[A, null, null], [B]]. An empty list throws
     * IndexOutOfBoundsException.
     */
    private List<List<String[]>> divideToElements(List<String[]> parsedCourse, final int indexToDivide) {
        List<List<String[]>> element = new ArrayList<>();
        List<String[]> currentElement = new ArrayList<>();

        currentElement.add(parsedCourse.remove(0));

        for (String[] row : parsedCourse) {
            if (row.length > indexToDivide) {
                if (row[indexToDivide] != null) {
                    element.add(currentElement);
                    currentElement = new ArrayList<>();
                    currentElement.add(row);
                    continue;
                }
            }
            currentElement.add(row);
        }

        // The last block is never closed inside the loop, so it is added here; it holds at least
        // one row.
        if (!currentElement.isEmpty()) {
            element.add(currentElement);
        }

        return element;
    }

    private List<FbLesson> createLessonsFromParsed(List<List<String[]>> parsedCourse) {
        List<FbLesson> lessons = new ArrayList<>();
        for (List<String[]> parsedLesson : parsedCourse) {
            lessons.add(createLesson(parsedLesson));
        }

        return lessons;
    }

    private List<SectionFromZero> createLessonFromZeroParsedTsv(List<List<String[]>> parsedCourse) {
        List<SectionFromZero> lessons = new ArrayList<>();
        for (List<String[]> parsedLesson : parsedCourse) {
            lessons.add(createSectionFromZero(parsedLesson));
        }

        return lessons;
    }

    private List<EducationDictionary> createLessonFromZeroDictionaryParsedTsv(List<List<String[]>> parsedCourse) {
        List<EducationDictionary> dictionary = new ArrayList<>();
        for (List<String[]> parsedLesson : parsedCourse) {
            dictionary.add(createDictionary(parsedLesson));
        }

        return dictionary;
    }

    private List<VoiceHitsModel> createVoicesShow(List<List<String[]>> parsedCourse) {
        List<VoiceHitsModel> voicesShow = new ArrayList<>();
        for (List<String[]> parsedVoiceShow : parsedCourse) {
            voicesShow.add(createVoiceShow(parsedVoiceShow));
        }
        // Voice shows end up ordered by comparing their getPro() values, filled from column 7, not
        // in sheet order.
        Collections.sort(voicesShow, (o1, o2) -> o1.getPro().compareTo(o2.getPro()));
        return voicesShow;
    }

    private List<FbExercise> createExercises(List<String[]> parsedLesson) {
        // Lesson rows are split again on column 10. The lesson info row therefore also heads the
        // first exercise block, and each non-null column 10 cell starts another exercise.
        List<List<String[]>> parsedExercises = divideToElements(parsedLesson, 10);

        return createExercisesFromParsed(parsedExercises);
    }

    private List<ExerciseFromZero> createExercisesFromZero(List<String[]> parsedLesson) {
        // The day's rows are split on column 6, one block per exercise.
        List<List<String[]>> parsedExercises = divideToElements(parsedLesson, 6);

        return createExercisesFromZeroParsed(parsedExercises);
    }

    private List<LessonFromZero> createLessonFromZeroTsv(List<String[]> parsedLesson){
        // The section's rows are split on column 3, one block per day. The section's first row
        // heads the first day and supplies the section name and tonality for every day.
        List<List<String[]>> parsedDay = divideToElements(parsedLesson,3);
        String[] cellsOfSection=parsedDay.get(0).get(0);
        List<LessonFromZero> lessonFromZero=new ArrayList<>();
        for (List<String[]> parsedExercise : parsedDay){
            lessonFromZero.add(createLessonsFromZeroParsed(parsedExercise,cellsOfSection));
        }
        return lessonFromZero;

    }

    private List<FbExercise> createExercisesFromParsed(List<List<String[]>> parsedExercises) {
        List<FbExercise> exercises = new ArrayList<>();
        int exercisesNumberInDatabase = 0;
        // Numbers are 1-based in block order: three blocks get 1, 2 and 3.
        for (int i = 0; i < parsedExercises.size(); i++) {
            exercisesNumberInDatabase++;
            List<String[]> parsedExercise = parsedExercises.get(i);
            // Columns 10 to 18 map to guid, MIDI link, exercise type, type, language key, name,
            // description, MIDI text and YouTube id, in createExercise's parameter order.
            exercises.add(createExercise(exercisesNumberInDatabase, parsedExercise, 10, 11, 12, 13, 14, 15, 16, 17, 18));
        }

        return exercises;
    }
    private List<ExerciseFromZero> createExercisesFromZeroParsed(List<List<String[]>> parsedLesson) {
        List<ExerciseFromZero> exercises = new ArrayList<>();

        for (int i = 0; i < parsedLesson.size(); i++) {
            List<String[]> parsedExercise = parsedLesson.get(i);
            // Columns 6 to 12 follow createExerciseFromZero's parameter order.
            exercises.add(createExerciseFromZero(parsedExercise, 6, 7, 8, 9, 10, 11, 12));
        }

        return exercises;
    }

    private LessonFromZero createLessonsFromZeroParsed(List<String[]> parsedExercise,String[] cellsOfSection){
        LessonFromZero lessonFromZero = new LessonFromZero();
        // The day's first row gives day number, guid and title from columns 3 to 5, while section
        // name and tonality come from columns 0 and 2 of cellsOfSection.
        String[] infoRow = parsedExercise.get(0);
        lessonFromZero.setSectionName(cellsOfSection[0]);
        lessonFromZero.setTonality(cellsOfSection[2]);
        lessonFromZero.setDayNumber(infoRow[3]);
        lessonFromZero.setDayGuid(infoRow[4]);
        lessonFromZero.setDayTitle(infoRow[5]);
        lessonFromZero.setExercisesFromZero(createExercisesFromZero(parsedExercise));
        return lessonFromZero;
    }

    private FbLesson createLesson(List<String[]> parsedLesson) {
        FbLesson fbLesson = new FbLesson();
        String[] infoLine = parsedLesson.get(0);
        fbLesson.setName(infoLine[0]);
        // Long.valueOf here and Integer.valueOf below throw NumberFormatException on a non-numeric
        // or null cell, which parseFbCourse rethrows.
        fbLesson.setNumber(Long.valueOf(infoLine[1]));
        fbLesson.setGuid(infoLine[2]);
        fbLesson.setArtist(infoLine[3]);
        fbLesson.setLanguage(infoLine[4]);
        fbLesson.setDifficulty(Integer.valueOf(infoLine[5]));
        fbLesson.setPhotoLocalLink(infoLine[6]);
        fbLesson.setTonality(infoLine[7]);
        fbLesson.setMusicVideoYoutubeId(infoLine[8]);
        List<FbExercise> exercises = createExercises(parsedLesson);
        fbLesson.setExercises(exercises);
        return fbLesson;
    }
    private SectionFromZero createSectionFromZero(List<String[]> parsedSection) {
        SectionFromZero sectionFromZero = new SectionFromZero();
        // Columns 0 to 2 of the section's first row give its name, guid and tonality.
        String[] infoLine = parsedSection.get(0);
        sectionFromZero.setSectionName(infoLine[0]);
        sectionFromZero.setSectionGuid(infoLine[1]);
        sectionFromZero.setSectionTonality(infoLine[2]);
        List<LessonFromZero> lessons = createLessonFromZeroTsv(parsedSection);
        sectionFromZero.setLessonsFromZero(lessons);
        return sectionFromZero;
    }

    private EducationDictionary createDictionary(List<String[]> parsedDictionary){
        EducationDictionary dictionary=new EducationDictionary();
        String[] infoLine=parsedDictionary.get(0);
        dictionary.setGuidString(infoLine[0]);
        // Every row of the block, including the first, adds one text entry keyed by column 1 and
        // filled from columns 2 to 5; only the guid comes from the first row alone.
        for (String[] row:parsedDictionary){
            DictionaryTextMapper dictionaryTextMapper=new DictionaryTextMapper(row[1],
                    new DictionaryText(row[2],row[3],row[4],row[5]));
            dictionary.getDictionaryTextByLang().add(dictionaryTextMapper);
        }
        return dictionary;
    }

    private VoiceHitsModel createVoiceShow(List<String[]> parsedVoicesShow) {
        VoiceHitsModel voiceShow = new VoiceHitsModel();
        // Only the block's first row is read; continuation rows are ignored.
        String[] infoLine = parsedVoicesShow.get(0);
        voiceShow.setGuId(infoLine[0]);
        voiceShow.setPerformer(infoLine[1]);
        voiceShow.setDescription(infoLine[2]);
        voiceShow.setTonality(infoLine[3]);
        voiceShow.setLanguage(infoLine[4]);
        voiceShow.setYoutubeLink(infoLine[5]);
        voiceShow.setMidiLocalLink(infoLine[6]);
        voiceShow.setPro(infoLine[7]);
        return voiceShow;
    }

    private FbExercise createExercise(int exercisesNumberInDatabase, List<String[]> parsedExercise, int exerciseGuidRow,
                                      int midiLocalLinkRow, int exerciseTypeRow,
                                      int typeRow, int languageKeyRow,
                                      int nameRow, int descriptionRow,
                                      int midiTextRow, int youtubeIdRow) {
        FbExercise fbExercise = new FbExercise();
        String[] infoRow = parsedExercise.get(0);
        fbExercise.setGuid(infoRow[exerciseGuidRow]);
        fbExercise.setNumber(exercisesNumberInDatabase);
        fbExercise.setMidiLocalLink(infoRow[midiLocalLinkRow]);
        fbExercise.setExerciseType(infoRow[exerciseTypeRow]);
        fbExercise.setType(infoRow[typeRow]);

        // Every row of the exercise block, including the info row, adds one language entry.
        // Columns up to midiTextRow are indexed directly and must exist, while a YouTube id
        // missing from a short row becomes null.
        for (String[] row : parsedExercise) {
            FbTextMapper fbTextMapper = new FbTextMapper(row[languageKeyRow],
                    new FbText(row[nameRow], row[descriptionRow], row[midiTextRow], getByIndexOrNull(row, youtubeIdRow)));
            fbExercise.getTextByLang().add(fbTextMapper);
        }

        return fbExercise;
    }

    private String getByIndexOrNull(String[] text, int index) {
        if (index >= text.length) {
            return null;
        }
        return text[index];
    }

    private ExerciseFromZero createExerciseFromZero(List<String[]> parsedExercise, int exerciseGuidRow, int exerciseTitleRow,
                                                    int descriptionRow, int typeRow, int generationTypeRow,
                                                    int midiWebUrlRow, int youtubeLinkRow) {
        ExerciseFromZero exerciseFromZero = new ExerciseFromZero();
        // Only the block's first row is read, and each field goes through readCell, so null cells
        // become empty strings.
        String[] infoRow = parsedExercise.get(0);
        exerciseFromZero.setExerciseGuid(readCell(infoRow,exerciseGuidRow));
        exerciseFromZero.setExerciseTitle(readCell(infoRow,exerciseTitleRow));
        exerciseFromZero.setDescription(readCell(infoRow,descriptionRow));
        exerciseFromZero.setType(readCell(infoRow,typeRow));
        exerciseFromZero.setGenerationType(readCell(infoRow, generationTypeRow));
        exerciseFromZero.setMidiLocalLink(readCell(infoRow,midiWebUrlRow));
        exerciseFromZero.setYoutubeLink(readCell(infoRow,youtubeLinkRow));
        return exerciseFromZero;
    }

    /**
     * Turns a null cell into an empty string. The index is not range-checked, so a row with fewer
     * than row + 1 cells throws ArrayIndexOutOfBoundsException.
     */
    private String readCell(String[] infoRow, int row) {
        if (infoRow[row] != null) {
            return infoRow[row];
        }
        return "";
    }

    /**
     * Hands the same stream to TsvLessonParser. The language field is not used here, and
     * exceptions are not rewrapped.
     */
    public FbLesson parseHowItWorksLessonFromTsv(String lessonName, String artistName) {
        return new TsvLessonParser(inputStream, lessonName, artistName).toLesson();
    }

}
