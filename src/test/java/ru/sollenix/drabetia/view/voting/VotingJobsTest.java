/*
 * Drives the Voting tab through its real screens on Robolectric, against the FirebaseAuth and
 * Firestore instances the app itself uses. Each test starts signed out, with freshly seeded songs,
 * a user and a comment, and with the tab open; it then clicks and types through small helpers and
 * checks both the texts on screen and the stored documents. Sign-in runs the account chooser
 * activity and hands its result back to the main activity by hand. Tests that act as a user call
 * signIn first and then setUser to give the stored user a name, votes and a purchase flag.
 */
package ru.sollenix.drabetia.view.voting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.view.main.SubscriptionActivity;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.CustomIndicatorSeekBar;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Voting tab's jobs from the app's start, over songs and users in the Firestore stand-in (project "phoenix", the
 * last part of the package name): the standings, search, a song's page with its comments, Google sign-in, voting
 * with a comment, suggesting a song and editing the voting profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // a tall screen: the whole standings are laid out
public class VotingJobsTest {

    /**
     * The account that signIn() adds by default; the sign-in test expects it to become the stored
     * user's email.
     */
    private static final String EMAIL = "anna.lee@example.com";

    /**
     * The main activity opened in setup; every view lookup goes through it, and its activity
     * results are delivered by hand.
     */
    private Activity main;

    @Before
    public void openTheVotingTab() {
        // The process lives on between tests: start each one signed out, as a fresh install.
        FirebaseAuth.getInstance().signOut();
        // UserRepository is a singleton as well, so its user is cleared alongside the FirebaseAuth
        // sign-out.
        UserRepository.getInstance().exitUser();
        // A fresh install holds one signed-out vote; an earlier test's sign-in used it up.
        UserRepository.getInstance().zeroingVotes();
        // Coefficient 1 leaves exactly one vote, the count that the sign-in test expects to move
        // to the new user.
        UserRepository.getInstance().addVoiceWithCoefficient(app(), "fresh install", 1);
        // Firestore's set replaces the whole document of that id, so votes changed by an earlier
        // test go back to these numbers. The standings test expects the 90-vote collected song
        // above the timer, the 70-vote hidden song nowhere, and 40 before 25 in the list.
        seedSong("yesterday", "Yesterday", "The Beatles", 40, false, false);
        seedSong("believer", "Believer", "Imagine Dragons", 25, false, false);
        seedSong("bohemian", "Bohemian Rhapsody", "Queen", 90, true, false);
        seedSong("hidden", "Hidden Track", "Nobody", 70, false, true);
        // This id is the author of the seeded comment and the added_by of every seeded song; the
        // song page must show this user's name for the comment.
        Map<String, Object> olga = new HashMap<>();
        olga.put("name", "Olga Petrova");
        olga.put("avatar", "");
        olga.put("votes", 0);
        appDoc().collection("users").document("olga").set(olga);
        Map<String, Object> comment = new HashMap<>();
        comment.put("author", "olga");
        comment.put("text", "Sing it every morning");
        comment.put("votes", 2);
        comment.put("timestamp", new Date());
        // Comments sit in a subcollection under their song; this one is what
        // aSongsPageShowsItsComments looks for.
        songs().document("yesterday").collection("comments").document("c1").set(comment);

        // Storage was allowed earlier, so the profile page asks nothing at start (an open permission request
        // would take the next activity result of the same fragments).
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main = mainScreen();
        BottomNavigationView tabs = main.findViewById(ru.sollenix.drabetia.phoenix.R.id.bottom_navigation_view);
        // Selecting the voting item of the bottom navigation opens the Voting tab; settle then
        // gives it time to fill in before any test reads the screen.
        tabs.setSelectedItemId(ru.sollenix.drabetia.phoenix.R.id.menu_voting);
        DeviceHost.settle(1500);
    }

    @Test
    public void theVoteShowsLastWinnersTheTimerThenTheStandings() {
        // The checks below rely on visibleTexts listing texts in on-screen order, so comparing
        // indexes compares positions; indexOf gives -1 for a missing text, which the first
        // comparison rejects.
        List<String> texts = DeviceHost.visibleTexts(screen());
        int winner = texts.indexOf("Bohemian Rhapsody");
        int timer = texts.indexOf("Until the vote closes");
        int first = texts.indexOf("Yesterday");
        int second = texts.indexOf("Believer");
        assertTrue(texts.toString(), winner >= 0 && winner < timer && timer < first && first < second);
        // The hidden song has 70 votes, more than either open song, yet it must not appear
        // anywhere.
        assertFalse(texts.toString(), texts.contains("Hidden Track"));
    }

    @Test
    public void searchFindsASongByItsArtist() {
        click(R.id.btn_search);
        // The query matches the artist, not the title, and is in a different case from the stored
        // text.
        type(R.id.search_view, "imagine");
        View results = screen().findViewById(R.id.result_search_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        List<String> found = DeviceHost.visibleTexts(results);
        assertTrue(found.toString(), found.contains("Believer"));
        assertFalse(found.toString(), found.contains("Yesterday"));

        // A query that matches nothing swaps the results for the not-found layout.
        type(R.id.search_view, "no such song");
        assertEquals(View.VISIBLE, screen().findViewById(R.id.search_not_found_layout).getVisibility());
    }

    @Test
    public void aSongsPageShowsItsComments() {
        // The click goes to the row's item view, which opens the song's page, and not to the
        // voting area that the voting test uses.
        row("Yesterday").findViewById(R.id.item).performClick();
        DeviceHost.settle(1500);
        List<String> texts = DeviceHost.visibleTexts(screen());
        assertTrue(texts.toString(), texts.contains("The Beatles"));
        assertTrue(texts.toString(), texts.contains("Sing it every morning"));
        // The page must show the author's name from the users collection, not the stored author
        // id.
        assertTrue(texts.toString(), texts.contains("Olga Petrova"));
    }

    @Test
    public void signingInWithGoogleCreatesTheVotingUser() {
        signIn();
        DocumentSnapshot user = userDoc();
        assertTrue(user.exists());
        assertEquals(EMAIL, user.getString("email"));
        // The one vote a signed-out user has goes with them.
        assertEquals(Long.valueOf(1), user.getLong("votes"));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.user_name_short).getVisibility());
        // The short-name badge must be visible and read "a" for this account.
        assertEquals("a", ((TextView) screen().findViewById(R.id.user_name_short)).getText().toString());
    }

    @Test
    public void votingWithACommentMovesVotesFromTheUserToTheSong() {
        signIn();
        // Five votes to spend; the seek bar below sets how many of them go to the song.
        setUser("Anna Lee", 5, false);
        row("Yesterday").findViewById(R.id.info_voting_layout).performClick();
        DeviceHost.settle(500);
        type(R.id.edit_comment, "My favourite");
        ((CustomIndicatorSeekBar) screen().findViewById(R.id.votes_indicator)).setProgress(3);
        // Spending 3 of 5 votes: the song goes from 40 to 43 and the user from 5 to 2, as checked
        // below.
        click(R.id.btn_vote);

        // getLatestDialog returns the most recently created dialog, which here is expected to be
        // the thank-you dialog shown after the vote.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertNotNull(thanks);
        assertTrue(thanks.isShowing());
        assertEquals(Long.valueOf(43), songs().document("yesterday").get().getResult().getLong("votes"));
        assertEquals(Long.valueOf(2), userDoc().getLong("votes"));
        List<String> comments = new ArrayList<>();
        // Reads every comment of the song, the seeded one included, and looks for the new text
        // among them.
        for (DocumentSnapshot c : songs().document("yesterday").collection("comments").get().getResult().getDocuments()) {
            comments.add(c.getString("text"));
        }
        assertTrue(comments.toString(), comments.contains("My favourite"));

        // After the dialog closes, the header of the standings must show the user's remaining 2
        // votes.
        thanks.findViewById(R.id.btn_close).performClick();
        DeviceHost.settle(1000);
        assertEquals("2", ((TextView) screen().findViewById(R.id.txt_user_voices)).getText().toString());
    }

    @Test
    public void suggestingASongOffersProFirst() {
        // While signed out and without a purchase, the add button starts the subscription screen
        // and not the suggestion form.
        click(R.id.btn_add);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aProUserWithTenVotesSuggestsASong() throws Exception {
        signIn();
        // A purchased user with 20 votes; spending 12 on the suggestion leaves 8.
        setUser("Anna Lee", 20, true);
        click(R.id.btn_add);
        type(R.id.txtTextNotification, "Shallow");
        type(R.id.edit_artist, "Lady Gaga");
        type(R.id.edit_comment, "Please add it");
        // The language is picked from a list rather than typed, and English is stored as the code
        // "en".
        click(R.id.language_layout);
        RecyclerView languages = screen().findViewById(R.id.list_languages);
        rowWithText(languages, "English").performClick();
        DeviceHost.settle(500);
        assertEquals("English", ((TextView) screen().findViewById(R.id.edit_language)).getText().toString());

        // The photo picker hands over a picture as a content Uri of its own.
        Uri picture = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/shallow.png");
        // The content resolver is prepared for both ways of reading the picked Uri: a query that
        // returns a DATA column with a file path, and an input stream of real PNG bytes.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{"/storage/emulated/0/DCIM/shallow.png"}});
        shadowOf(app().getContentResolver()).setCursor(picture, row);
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        // The photo button starts an ACTION_PICK activity for a result, which the test answers
        // with RESULT_OK and the picture's Uri.
        click(R.id.btn_edit_photo);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        DeviceHost.settle(500);

        ((CustomIndicatorSeekBar) screen().findViewById(R.id.votes_indicator)).setProgress(12);
        // With title, artist, comment, language and photo filled in and 12 votes chosen, save must
        // be enabled.
        assertTrue(screen().findViewById(R.id.btn_save).isEnabled());
        click(R.id.btn_save);
        DeviceHost.settle(1000);

        // Finds the new song by its title among all songs; if none matches, added stays null and
        // the next check fails.
        DocumentSnapshot added = null;
        for (DocumentSnapshot song : songs().get().getResult().getDocuments()) {
            if ("Shallow".equals(song.getString("name"))) {
                added = song;
            }
        }
        assertNotNull(added);
        assertEquals("Lady Gaga", added.getString("artist"));
        assertEquals("en", added.getString("lang"));
        assertEquals(Long.valueOf(12), added.getLong("votes"));
        // The stored image path must end in /images/, then 36 hex digits and dashes (the length of
        // a UUID's text form), an underscore and the picked file's name.
        assertTrue(added.getString("image"), added.getString("image").matches(".*/images/[0-9a-f-]{36}_shallow\\.png"));
        assertEquals(Long.valueOf(8), userDoc().getLong("votes"));
        // After saving, the standings list is back on screen.
        assertNotNull(screen().findViewById(R.id.list_voting_models));
    }

    @Test
    public void theProfileEditsTheUsersName() {
        signIn();
        setUser("Anna Lee", 7, false);
        // Once signed in, the profile button opens the profile page instead of the account
        // chooser.
        click(R.id.profile_btn_layout);
        List<String> profile = DeviceHost.visibleTexts(screen());
        assertTrue(profile.toString(), profile.contains("Anna Lee") && profile.contains("7"));

        click(R.id.edit);
        // The editor's first-name field holds only the first word of the stored name.
        assertEquals("Anna", ((TextView) screen().findViewById(R.id.txtTextNotification)).getText().toString());
        // Only the first name changes; the surname is kept, so the saved name becomes the new
        // first word plus the old surname.
        type(R.id.txtTextNotification, "Maria");
        assertTrue(screen().findViewById(R.id.btn_save).isEnabled());
        click(R.id.btn_save);
        DeviceHost.settle(1000);

        assertEquals("Maria Lee", userDoc().getString("name"));
        // Saving the profile must not finish the main activity.
        assertFalse(main.isFinishing());
        assertTrue(DeviceHost.visibleTexts(screen()).toString(), DeviceHost.visibleTexts(screen()).contains("Maria Lee"));
    }

    @Test
    public void aOneWordNameGetsASurname() {
        // Another account, so the name set here belongs to a voting user of its own.
        signIn("anna@example.com");
        setUser("Anna", 7, false);
        click(R.id.profile_btn_layout);
        click(R.id.edit);
        // A one-word name leaves the surname field empty; filling it in saves both words joined by
        // a single space.
        type(R.id.edit_second_name, "Lee");
        assertTrue(screen().findViewById(R.id.btn_save).isEnabled());
        click(R.id.btn_save);
        DeviceHost.settle(1000);
        assertEquals("Anna Lee", userDoc().getString("name"));
    }

    @Test
    public void theProfileEditorOpensForANameWithADoubleSpace() {
        signIn("anna.lee.two@example.com");
        // Two spaces between the words; the initials badge must still show two letters.
        setUser("Anna  Lee", 7, false);
        click(R.id.profile_btn_layout);
        click(R.id.edit);
        assertEquals("AL", ((TextView) screen().findViewById(R.id.user_name_short)).getText().toString());
    }

    /**
     * Taps the profile button signed out: Google's chooser signs in the device's Google account and closes, and the
     * main screen comes back with its result.
     */
    private void signIn() {
        signIn(EMAIL);
    }

    /** The same with another Google account, whose voting user is another one. */
    private void signIn(String email) {
        // Registers the account with the shadow AccountManager, so the chooser has an account to
        // pick.
        shadowOf(AccountManager.get(app())).addAccount(new Account(email, "com.google"));
        click(R.id.profile_btn_layout);
        // The profile button started the chooser for a result; DeviceHost.start runs that intent
        // as an activity.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        Activity picked = DeviceHost.start(chooser.intent);
        // The chooser must have finished itself before its result code and intent are read.
        assertTrue(picked.isFinishing());
        // As Android does when the top activity finishes: restart the one below, hand it the result, resume it.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performRestart", ClassParameter.from(boolean.class, true));
        shadowOf(main).receiveResult(chooser.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "result"));
        DeviceHost.settle(1000);
    }

    /** What the server holds for the signed-in user. */
    private void setUser(String name, int votes, boolean purchased) {
        // Written with update, which fails on a missing document in Firestore, so setUser only
        // works after signIn has created the user.
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("votes", votes);
        fields.put("purchased", purchased);
        appDoc().collection("users").document(uid()).update(fields);
        DeviceHost.settle(1000);
    }

    private DocumentSnapshot userDoc() {
        // getResult is read without waiting, which only works if the get's task has already
        // completed.
        return appDoc().collection("users").document(uid()).get().getResult();
    }

    private static String uid() {
        // getCurrentUser is null while signed out, so this only works after signIn.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private View screen() {
        // Every helper looks up views inside the voting container only.
        return main.findViewById(R.id.voting_container);
    }

    private void click(int id) {
        screen().findViewById(id).performClick();
        // Each click then waits for what it started, and typing waits a shorter time.
        DeviceHost.settle(500);
    }

    private void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
        DeviceHost.settle(300);
    }

    /** The standings row that shows this song. */
    private View row(String song) {
        return rowWithText(screen().findViewById(R.id.list_voting_models), song);
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Only the rows the RecyclerView has laid out are its children, which is why the test runs
        // on a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DeviceHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // On failure the message lists every text in the list, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + DeviceHost.visibleTexts(list));
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64 by 48 RGB image with every pixel zero, encoded as PNG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static DocumentReference appDoc() {
        // Every document the tests seed or read sits under this one app document.
        return FirebaseFirestore.getInstance().collection("apps").document("phoenix");
    }

    private static CollectionReference songs() {
        return appDoc().collection("songs");
    }

    /**
     * The collected and hidden flags decide whether a song shows among the last winners or stays
     * out of sight, as the standings test checks.
     */
    private static void seedSong(String id, String name, String artist, int votes, boolean collected, boolean hidden) {
        Map<String, Object> song = new HashMap<>();
        song.put("name", name);
        song.put("artist", artist);
        song.put("image", "");
        song.put("lang", "en");
        song.put("votes", votes);
        song.put("added", new Date());
        song.put("added_by", "olga");
        song.put("collected", collected);
        song.put("hidden", hidden);
        songs().document(id).set(song);
    }
}
