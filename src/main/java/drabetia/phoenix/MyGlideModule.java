package drabetia.phoenix;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.utils.LessonImageLoader;

/**
 * The app's Glide module: a LessonViewModel given to Glide loads as the lesson's local photo.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(LessonViewModel.class, InputStream.class, new LessonImageLoader.Factory());
    }
}
