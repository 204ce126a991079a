package drabetia.phoenix;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app as Android does, follows each screen it opens, prints each
 * screen's texts and saves the last one as target/start.png. -Dstart.tone=HZ feeds the microphone a tone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DeviceHost.registerMedia();
        DeviceHost.feedTone(Double.parseDouble(System.getProperty("start.tone", "0")));
        Activity screen = DeviceHost.launch();
        print(screen);
        Activity next;
        while ((next = DeviceHost.awaitNext(5000)) != null) {
            screen = next;
            print(screen);
        }
        DeviceHost.savePng(screen, new File(System.getProperty("start.png", "target/start.png")));
        System.out.println("saved target/start.png");
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : DeviceHost.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
