/*
 * Serves a one-row course sheet from a temporary folder through a local SheetsServer and loads it
 * as course HUM with FbCourseLoader. It then starts GameActivity directly for the first exercise
 * of the first lesson, with tonality shift 0 and the ADDITIONAL_LESSON source. The microphone is
 * fed a tone at the pitch the exercise's MIDI holds longest, and the dialog that follows Start is
 * confirmed. The test then advances time one second at a time until a result dialog showing a
 * percent appears, and checks that the score is not zero. stopServer stops the server and clears
 * its base-URL property after each test.
 */
package drabetia.phoenix.view.game;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.googleapis.sheets.SheetsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.googlesheets.FbCourseLoader;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.VbMidiFile;

import static drabetia.phoenix.UserPath.longestSung;
import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A teacher course's exercise opens GameActivity as AdditionalExerciseFragment starts it; it is sung, scored and its result shown. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalExerciseGameTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SheetsServer sheets;

    @After
    public void stopServer() {
        // Null when the test failed before the server was created.
        if (sheets != null) {
            sheets.stop();
        }
        // Cleared so later tests do not reach a server that has been stopped.
        System.clearProperty("drabetia.sheets.base_url");
    }

    @Test
    public void anAdditionalExerciseIsSungAndItsResultShown() throws Exception {
        DeviceHost.grant(Manifest.permission.RECORD_AUDIO);
        DeviceHost.registerMedia();
        Activity main = mainScreen();

        // The teacher's course sheet on the Sheets stand-in; its exercise links a MIDI file.
        File midi = folder.newFile("hum.mid");
        // The raw MIDI resource is copied to a real file so that the sheet's link column can point
        // to it by file URI.
        try (InputStream in = main.getResources().openRawResource(R.raw.ex_hum)) {
            Files.copy(in, midi.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The sheet sits at sheets/HUM_SHEET/main.tsv; the server is rooted at the sheets folder,
        // two levels up.
        File sheet = new File(folder.newFolder("sheets"), "HUM_SHEET/main.tsv");
        sheet.getParentFile().mkdirs();
        // An 11-column header and one row: section Breath, lesson, tonality C, exercise Hum, its
        // description, type MIDI and the MIDI file's URI in link, with photo, show, youtube and
        // midi text left empty.
        Files.write(sheet.toPath(), ("section\tlesson\tphoto\ttonality\tshow\texercise\tdescription\ttype\tyoutube\tmidi text\tlink\n"
                + "Breath\tLesson 1\t\tC\t\tHum\tHum one note\tMIDI\t\t\t" + midi.toURI() + "\n").getBytes(StandardCharsets.UTF_8));
        sheets = new SheetsServer(sheet.getParentFile().getParentFile());
        // start returns the base URL, which must be set before the loader runs.
        System.setProperty("drabetia.sheets.base_url", sheets.start());
        // The callbacks do nothing; the test learns the outcome by reading the repository after
        // the wait.
        new FbCourseLoader(new FbCourseLoader.FbCourseLoaderListener() {
            @Override
            public void onSuccessFbCourseResponse(String courseCode) {
            }

            @Override
            public void onFailedFbCourseResponse(Throwable throwable) {
            }

            @Override
            public void onFbCourseStartLoading() {
            }
        }, "HUM", "HUM_SHEET").execute();
        DeviceHost.settle(2000);
        // If loading has not finished, getCourseByName finds no HUM course and this line fails.
        FbLesson lesson = CourseRepository.getInstance().getCourseByName("HUM").getLessons().get(0);

        // The lesson's tonality was kept as it is (shift 0), so the exercise sounds as written.
        Activity game = DeviceHost.start(GameActivity.makeIntent(main, lesson.getExercises().get(0).getGuid(), 0,
                lesson.getGuid(), "ADDITIONAL_LESSON"));
        DeviceHost.settle(1000);
        try (InputStream in = main.getResources().openRawResource(R.raw.ex_hum)) {
            // longestSung adds up each note's durations and picks the pitch with the largest
            // total.
            DeviceHost.feedTone(longestSung(new VbMidiFile(in)).frequency());
        }
        game.findViewById(R.id.btn_start).performClick();
        DeviceHost.settle(300);
        // Start opens a dialog, and its OK button must be pressed before singing begins.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Dialog result = null;
        // Plays up to 70 one-second steps and stops at the first showing dialog that contains
        // txt_percent.
        for (int second = 0; second < 70 && result == null; second++) {
            DeviceHost.play(1000);
            Dialog shown = ShadowDialog.getLatestDialog();
            result = shown != null && shown.isShowing() && shown.findViewById(R.id.txt_percent) != null ? shown : null;
        }

        assertNotNull("no result dialog", result);
        String percent = ((TextView) result.findViewById(R.id.txt_percent)).getText().toString();
        // The text must be digits followed by % and must not be "0%", so the steady tone scored at
        // least part of the exercise.
        assertTrue(percent, percent.matches("\\d+%") && !percent.equals("0%"));
    }
}
