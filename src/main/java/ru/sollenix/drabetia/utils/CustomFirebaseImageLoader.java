package ru.sollenix.drabetia.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CustomFirebaseImageLoader implements ModelLoader<String, InputStream> {

    private static final String TAG = "FirebaseImageLoader";
    public static Factory factory() {
        return new Factory();
    }

    public static class FirebaseStorageKey implements Key {
        private StorageReference mRef;

        FirebaseStorageKey(StorageReference ref) {
            mRef = ref;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The disk cache key is the storage path encoded in the platform default charset, so
            // URLs that resolve to the same path share one cache entry.
            messageDigest.update(mRef.getPath().getBytes(Charset.defaultCharset()));
        }

    }

    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height,
                                               Options options) {
        // Runs once per load request. The key and the fetcher share the same reference object.
        StorageReference ref = FirebaseStorage.getInstance().getReferenceFromUrl(model);
        return new LoadData<>(new FirebaseStorageKey(ref), new FirebaseStorageFetcher(ref));
    }

    @Override
    public boolean handles(String model) {
        return model.startsWith("gs://");
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader. The loader keeps no state, so teardown has nothing
            // to release.
            return new CustomFirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    private static class FirebaseStorageFetcher implements DataFetcher<InputStream> {
        private InputStream mInputStream;
        private StreamDownloadTask mStreamTask;
        private StorageReference mRef;

        FirebaseStorageFetcher(StorageReference ref) {
            mRef = ref;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull final DataCallback<? super InputStream> callback) {
            // The download starts in loadData, not when the fetcher is built. mStreamTask is kept
            // so that cancel can stop it.
            mStreamTask = mRef.getStream();
            mStreamTask.addOnSuccessListener(taskSnapshot -> {
                Log.d(TAG, String.format("Image successfully loaded, path of loading image = %s", mRef.getPath()));
                // The stream is kept in a field so cleanup can close it after Glide finishes
                // reading.
                mInputStream = taskSnapshot.getStream();
                callback.onDataReady(mInputStream);
            }).addOnFailureListener(e -> {
                Log.e(TAG, String.format("Error loading image, path of loading image = %s", mRef.getPath()));
                callback.onLoadFailed(e);
            });
        }

        @Override
        public void cleanup() {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                    // The field is cleared only after a successful close, so calling cleanup again
                    // afterwards does nothing.
                    mInputStream = null;
                } catch (IOException e) {
                    Log.w(TAG, "Could not close stream", e);
                }
            }
        }

        @Override
        public void cancel() {
            // Cancels only while the task is running, so a finished or never-started task is left
            // alone.
            if (mStreamTask != null && mStreamTask.isInProgress()) {
                mStreamTask.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came over the network, which Glide's automatic disk
            // cache strategy takes into account.
            return DataSource.REMOTE;
        }
    }
}
