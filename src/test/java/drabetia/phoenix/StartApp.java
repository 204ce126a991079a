package drabetia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import drabetia.phoenix.view.SettingVoiceNoteActivity;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceNoteAdapter;

/**
 * The start command (see README): starts the app as Android does, follows each screen it opens, prints each
 * screen's texts and saves the last one as target/start.png. -Dstart.tone=HZ feeds the microphone a tone.
 * -Dstart.open=CLASS[?key=value&...] then opens that activity with those extras (whole numbers as ints), as
 * `am start` would, and follows it in turn. -Dstart.sing=LOW,HIGH (Hz) sings through the first start's range setup as
 * a man would: his voice, the low note, Next, the high note, Next, then Next on the range it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DeviceHost.registerMedia();
        DeviceHost.grant(android.Manifest.permission.RECORD_AUDIO);
        DeviceHost.feedTone(Double.parseDouble(System.getProperty("start.tone", "0")));
        Activity screen = DeviceHost.launch();
        print(screen);
        Activity next;
        while ((next = DeviceHost.awaitNext(5000)) != null) {
            screen = next;
            print(screen);
            String sing = System.getProperty("start.sing", "");
            if (screen instanceof SettingVoiceNoteActivity && !sing.isEmpty()) {
                tap(screen, R.id.btn_male);
                for (String hz : sing.split(",")) {
                    sing(screen, Double.parseDouble(hz));
                    tap(screen, R.id.btn_next);
                }
                print(screen);
                tap(screen, R.id.btn_next);
            }
        }
        String open = System.getProperty("start.open", "");
        if (!open.isEmpty()) {
            screen = DeviceHost.start(intentFor(open));
            print(screen);
            while ((next = DeviceHost.awaitNext(5000)) != null) {
                screen = next;
                print(screen);
            }
            DeviceHost.settle(Long.getLong("start.wait", 3000));
            print(screen);
        }
        DeviceHost.savePng(screen, new File(System.getProperty("start.png", "target/start.png")));
        System.out.println("saved target/start.png");
    }

    /** Holds the note until the range setup's page has caught it, then falls silent, as a singer does before Next; true when caught. */
    public static boolean sing(Activity setup, double hz) {
        DeviceHost.feedTone(hz);
        for (int i = 0; i < 40 && !page(setup).findViewById(R.id.btn_next).isEnabled(); i++) {
            DeviceHost.settle(250);
        }
        DeviceHost.feedTone(0);
        DeviceHost.settle(500);
        return page(setup).findViewById(R.id.btn_next).isEnabled();
    }

    public static void tap(Activity setup, int id) {
        page(setup).findViewById(id).performClick();
        DeviceHost.settle(300);
    }

    /** The range setup's page on screen (the pages share their button ids). */
    public static View page(Activity setup) {
        ViewPager pager = setup.findViewById(R.id.fragment_pager);
        return ((SettingVoiceNoteAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    private static Intent intentFor(String open) {
        String[] parts = open.split("\\?", 2);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[1].matches("-?\\d+")) {
                    intent.putExtra(keyValue[0], Integer.parseInt(keyValue[1]));
                } else {
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }
        return intent;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : DeviceHost.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
