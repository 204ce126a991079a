package drabetia.phoenix;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app as Android does, follows each screen it opens, prints each
 * screen's texts and saves the last one as target/start.png. -Dstart.tone=HZ feeds the microphone a tone.
 * -Dstart.open=CLASS[?key=value&...] then opens that activity with those extras (whole numbers as ints), as
 * `am start` would, and follows it in turn.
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
