package drabetia.phoenix.view.mainnew.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide. Requests run through Glide itself, whose registry holds the loaders
 * that MyGlideModule adds (a LessonViewModel loads as its local photo).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Requests tied to the view's fragment or activity, as Glide.with(View) ties them.
     */
    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }
}
