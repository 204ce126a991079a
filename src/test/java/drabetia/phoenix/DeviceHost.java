package drabetia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device under Robolectric: it starts activities the way Android does when the app asks for
 * them, lets the main looper and background work run, reads what a screen shows, and stands in for the speaker
 * (media players get their media's length) and the microphone (a steady tone).
 */
public final class DeviceHost {

    /** How long a tone or a played exercise lasts for the media player and the microphone. */
    public static final int MEDIA_DURATION_MS = 60_000;

    private DeviceHost() {
    }

    /** Every media source plays for a minute, as a device's player would report its length. */
    public static void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 0));
    }

    /** The microphone hears a sine of the given frequency (0 Hz: silence). */
    public static void feedTone(double hz) {
        long[] sample = {0}; // ShadowAudioRecord asks for a source on every read: the sine goes on across reads
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                ByteBuffer buffer = ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).order(ByteOrder.LITTLE_ENDIAN);
                int rate = record.getSampleRate();
                for (int i = 0; i < sizeInBytes / 2; i++, sample[0]++) {
                    buffer.putShort((short) (hz == 0 ? 0 : 12000 * Math.sin(2 * Math.PI * hz * sample[0] / rate)));
                }
                return sizeInBytes - sizeInBytes % 2;
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                int rate = record.getSampleRate();
                for (int i = 0; i < sizeInShorts; i++, sample[0]++) {
                    audioData[offsetInShorts + i] = (short) (hz == 0 ? 0 : 12000 * Math.sin(2 * Math.PI * hz * sample[0] / rate));
                }
                return sizeInShorts;
            }
        });
    }

    /** The user answers yes to the app's permission requests. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Runs the main looper and gives background threads time, as a device's clock would, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets ms of the device's own time pass in 20 ms frames: the main looper's clock moves on (media players
     * advance, delayed work runs) and background threads (the microphone) get real time for each frame.
     */
    public static void play(long ms) {
        for (long passed = 0; passed < ms; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** The activity in front, which Android pauses when another one starts over it, and the one below it. */
    private static ActivityController<? extends Activity> front;
    private static ActivityController<? extends Activity> below;

    /** Creates, starts and resumes the activity the intent names; the one in front is paused first, then stopped. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous =
                    front != null && front.get().getApplication() == RuntimeEnvironment.getApplication() ? front : null;
            if (previous != null && !previous.get().isDestroyed()) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (previous != null && !previous.get().isDestroyed()) {
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            below = previous != null && !previous.get().isFinishing() ? previous : null;
            front = controller;
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** After the activity in front finished, Android destroys it and brings back the one below; returns that one. */
    public static Activity returnToPrevious() {
        front.pause().stop().destroy();
        below.restart().resume();
        front = below;
        below = null;
        return front.get();
    }

    /** The next activity the app asked Android to start, started; null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Waits up to waitMs for the app to ask for another activity and starts it; null when it asked for none. */
    public static Activity awaitNext(long waitMs) {
        Activity next = null;
        for (long waited = 0; next == null && waited <= waitMs; waited += 200) {
            settle(200);
            next = next();
        }
        return next;
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view and the views inside it, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen as it stands into a PNG file. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
