/*
 * Lets Glide load a LessonViewModel's picture from an app drawable named by its local photo link.
 * handles accepts only lessons that have a link, and buildLoadData keys the load by that link and
 * creates a fetcher. The fetcher gets its Context and Resources from the app component, looks the
 * drawable up by name, renders it into a bitmap of the requested or intrinsic size, and hands
 * Glide a PNG stream. Factory gives Glide a new loader on each build.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;

import ru.sollenix.drabetia.utils.RawResourceUtils;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

/**
 * Glide loader for a lesson's own photo: the drawable the lesson names by its local photo link.
 */
public class LessonImageLoader implements ModelLoader<LessonViewModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LessonViewModel lesson, int width, int height, @NonNull Options options) {
        // Two lessons with the same link give equal keys; width and height reach only the fetcher.
        return new LoadData<>(new ObjectKey(lesson.getPhotoLocalLink()), new LessonImageFetcher(lesson, width, height));
    }

    @Override
    public boolean handles(@NonNull LessonViewModel lesson) {
        // A null link means this loader declines the lesson.
        return lesson.getPhotoLocalLink() != null;
    }

    /**
     * Draws the named drawable into a PNG stream, so pictures, vectors and shapes all decode.
     */
    public static class LessonImageFetcher implements DataFetcher<InputStream> {

        /**
         * Side used when neither the request nor the drawable gives a size, as with shape
         * drawables.
         */
        private static final int DEFAULT_SIZE_PX = 256;

        @Inject
        Context context;
        @Inject
        Resources resources;

        private final LessonViewModel lesson;
        private final int width;
        private final int height;
        private InputStream stream;

        LessonImageFetcher(LessonViewModel lesson, int width, int height) {
            this.lesson = lesson;
            this.width = width;
            this.height = height;
            // Fills context and resources before loadData can use them, once for every fetcher
            // created.
            App.getInjectionManager().getAppComponent().inject(this);
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // An id of 0 counts as no such resource and skips the drawable lookup.
            int resId = RawResourceUtils.getResIdByResourceName(lesson.getPhotoLocalLink(), context);
            Drawable drawable = resId == 0 ? null : ResourcesCompat.getDrawable(resources, resId, context.getTheme());
            if (drawable == null) {
                callback.onLoadFailed(new FileNotFoundException("No drawable named " + lesson.getPhotoLocalLink()));
                return;
            }
            // Each side is chosen on its own: a request of 300 by Target.SIZE_ORIGINAL for a 24 by
            // 24 vector draws 300 by 24, so proportions can change.
            int w = size(width, drawable.getIntrinsicWidth());
            int h = size(height, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG keeps the alpha channel; being lossless, it ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Only the encoded bytes are needed from here on, so the bitmap is freed at once.
            bitmap.recycle();
            stream = new ByteArrayInputStream(out.toByteArray());
            callback.onDataReady(stream);
        }

        private static int size(int requested, int intrinsic) {
            // A request of zero or less, or SIZE_ORIGINAL, falls back to the drawable's own size,
            // then to DEFAULT_SIZE_PX.
            if (requested > 0 && requested != Target.SIZE_ORIGINAL) return requested;
            return intrinsic > 0 ? intrinsic : DEFAULT_SIZE_PX;
        }

        @Override
        public void cleanup() {
            // Drops the reference; a byte-array stream holds no system resource that would need
            // closing.
            stream = null;
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<LessonViewModel, InputStream> {

        @NonNull
        @Override
        public ModelLoader<LessonViewModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new LessonImageLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
