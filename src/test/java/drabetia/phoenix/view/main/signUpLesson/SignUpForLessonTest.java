/*
 * Runs under the Russian locale and, before each test, starts a GreenMail SMTP server on port 0.
 * The server holds a user with the login and password GmailAccess returns, and the app is pointed
 * at it through the drabetia.smtp properties, which stopSmtp clears. openSignUp goes from the main
 * screen to the Courses tab and clicks the sign-up card to open SignUpForLessonActivity. One test
 * fills in name and phone and ticks chk_tg. It then checks the progress view, one mail to the
 * account's own login with the localized subject and the answers in its body, and that the form
 * closes. The other test ticks no messenger and checks that nothing is sent.
 */
package drabetia.phoenix.view.main.signUpLesson;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.mail.internet.MimeMessage;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.GmailAccess;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signing up for a lesson with a teacher (Russian locale): the form's request reaches a local SMTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class SignUpForLessonTest {
    private GreenMail smtp;

    @Before
    public void startSmtp() {
        // Port 0 lets the system choose a free port; the bound port is read back below.
        smtp = new GreenMail(new ServerSetup(0, "localhost", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        GmailAccess account = GmailAccess.getInstance();
        smtp.setUser(account.getLogin(), account.getLogin(), account.getPassword());
        System.setProperty("drabetia.smtp.host", "localhost");
        System.setProperty("drabetia.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        // The local server speaks plain SMTP, so SSL is turned off.
        System.setProperty("drabetia.smtp.ssl", "false");
    }

    @After
    public void stopSmtp() {
        smtp.stop();
        System.clearProperty("drabetia.smtp.host");
        System.clearProperty("drabetia.smtp.port");
        System.clearProperty("drabetia.smtp.ssl");
    }

    @Test
    public void theFilledFormSendsTheRequestToTheTeachersMailbox() throws Exception {
        Activity form = openSignUp();
        ((EditText) form.findViewById(R.id.etName)).setText("Анна");
        ((EditText) form.findViewById(R.id.masked_edit_text)).setText("9001234567");
        form.findViewById(R.id.chk_tg).performClick();
        form.findViewById(R.id.btn_sign_up).performClick();
        // Checked right after the click, before any wait: while sending, the progress view
        // replaces the button.
        assertEquals("sending shows the progress", View.VISIBLE, form.findViewById(com.appodeal.ads.R.id.progress).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_sign_up).getVisibility());

        // Waits up to 10 s for one message.
        assertTrue("no mail", smtp.waitForIncomingEmail(10000, 1));
        DeviceHost.settle(500);
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals(form.getString(R.string.new_lesson_record), mail.getSubject());
        // The request goes to the same login the app sends from.
        assertEquals(GmailAccess.getInstance().getLogin(), mail.getAllRecipients()[0].toString());
        String body = String.valueOf(mail.getContent());
        // Each answer appears as a labelled line; the ticked chk_tg box reads Да and the unticked
        // one Нет.
        assertTrue(body, body.contains("Имя: Анна") && body.contains("Телефон: 9001234567")
                && body.contains("Telegram: Да") && body.contains("WhatsApp: Нет"));
        assertTrue("the sent form closes", form.isFinishing());
    }

    @Test
    public void withoutAMessengerNothingIsSent() {
        Activity form = openSignUp();
        ((EditText) form.findViewById(R.id.etName)).setText("Анна");
        ((EditText) form.findViewById(R.id.masked_edit_text)).setText("9001234567");
        form.findViewById(R.id.btn_sign_up).performClick();
        // Waits long enough for any mail to have been sent before checking that none arrived.
        DeviceHost.settle(1500);
        assertEquals(0, smtp.getReceivedMessages().length);
        // With no messenger ticked, the button stays shown and the form stays open.
        assertTrue(form.findViewById(R.id.btn_sign_up).getVisibility() == View.VISIBLE && !form.isFinishing());
    }

    /** From the app's start with a stored range: the Courses tab, then its sign-up card. */
    private static Activity openSignUp() {
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        ((View) main.findViewById(R.id.ivSignUpLesson).getParent()).performClick();
        Activity form = DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(form), form instanceof SignUpForLessonActivity);
        DeviceHost.settle(300);
        return form;
    }
}
