/*
 * Full-screen launch screen that applies the app locale, sets up the ads controller and prepares
 * the Realm-backed course repository in a background AsyncTask. When setup completes, it opens the
 * voice-range wizard if no vocal range has been stored yet, and otherwise the main screen. Either
 * way it passes on a notification payload built from its own launch intent, then finishes itself.
 */
package drabetia.phoenix.view;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.notif.NotifPayLoad;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.ads.AdsController;
import drabetia.phoenix.view.mainnew.NewMainActivity;

public class SplashActivity extends AppCompatActivity {


    NoteSign lowNote;
    NoteSign highNote;

    private int REQUEST_DEFINE_NOTE_CODE = 18923;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // showFullScreen runs before makeStatusBarTranslucent, because the latter adds to the
        // system UI flags the former has already set.
        showFullScreen();
        makeStatusBarTranslucent();
        App.getInstance().changeLocale(App.getInstance().getResources().getConfiguration());
        AdsController.getAdsController(this, null);
        RepositoryInitializer repositoryInitializer = new RepositoryInitializer();
        repositoryInitializer.execute(this);
    }

    /**
     * A null or empty language leaves everything unchanged. Otherwise the JVM default locale, this
     * activity's resources and the library context's resources all switch to the new locale.
     */
    private void updateConfiguration(String language){
        Configuration config = getResources().getConfiguration();// Get settings from resources.getConfiguration() of current Activity
        Configuration configSong = LibApp.context().getResources().getConfiguration();// Get settings from resources.getConfiguration() of LibApp
        if(language != null && !language.isEmpty()) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            config.locale = locale; //create new Locale object and store in settings
            configSong.locale = locale; //create new Locale object and store in settings
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());// Store settings in resources.getConfiguration() of current Activity
            LibApp.context().getResources().updateConfiguration(configSong, LibApp.context().getResources().getDisplayMetrics());// Store settings in resources.getConfiguration() of LibApp
        }
    }

    public void showFullScreen(){
        // Immersive sticky needs API 19. Older versions use the window full screen flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Realm setup runs on a worker thread in doInBackground. onPostExecute runs on the main thread
     * only after setup returns, so navigation never happens before the repository is ready.
     */
    private class RepositoryInitializer extends AsyncTask<SplashActivity, Void, Void> {


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            startActivity();
        }

        @Override
        protected Void doInBackground(SplashActivity... splashActivities) {
            CourseRepository.getInstance().setupRealm();
            return null;
        }
    }


    private void startActivity() {
        // Passing true makes the wizard open the main screen when it finishes, rather than return
        // a result to this activity, which finishes right away.
        if (SharedPreferenceManager.getInstance().getVocalRangeWasntSet()) {
            SettingVoiceNoteActivity.start(this, NotifPayLoad.createPayload(getIntent()), true, REQUEST_DEFINE_NOTE_CODE);
        } else {
            NewMainActivity.start(this, NotifPayLoad.createPayload(getIntent()));
        }
        finish();
    }

    /**
     * Below API 21 this does nothing, leaving only the flags set by showFullScreen.
     */
    private void makeStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The flags that showFullScreen set are kept and these are added to them.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }
}
