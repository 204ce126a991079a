/*
 * Keeps MIDI data in a disk LRU cache of 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) in the app
 * cache directory. Entries are keyed by web URL or by GUID, and all of them share one cache.
 * Writes go through a temp file that is handed to the cache, and reads open the cached file as a
 * stream.
 */
package ru.sollenix.drabetia.repository;

import com.leff.midi.MidiFile;
import com.tomclaw.cache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sound.MidiToFile;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class MidiCache {

    private DiskLruCache cache;
    private static volatile MidiCache instance;

    public MidiCache() {
        try {
            int size = 5 * 1024 * 1024;
            cache = DiskLruCache.create(LibApp.context().getCacheDir(), size);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Double-checked locking on the volatile field, so only the first caller builds the cache;
     * later calls skip the lock.
     */
    public static MidiCache getInstance() {
        MidiCache localInstance = instance;
        if (localInstance == null) {
            synchronized (MidiCache.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = new MidiCache();
                }
            }
        }
        return instance;
    }

    public boolean containsMidiWebUrlKey(String midiWebUrl) {
        try {
            // Any failure is reported to analytics and treated as a miss, so the method returns
            // false.
            return cache.keySet().contains(midiWebUrl);
        } catch (Exception e) {
            AnalyticEvents.getInstance().exception(e);
        }
        return false;
    }

    public void putMidiFileWithGuidKey(String guid, MidiFile midiFormat) {
        try {
            // The MIDI is serialized into a temp file first because the cache stores files;
            // IOExceptions are only reported.
            File file = File.createTempFile("random", ".dat");
            new MidiToFile(midiFormat).writeToFile(file);
            cache.put(guid, file);
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(e);
        }
    }

    public InputStream getInputStream(String midiWebUrl) {
        try {
            // A missing entry surfaces as an unchecked RuntimeException, so callers should check
            // containsMidiWebUrlKey first.
            return new FileInputStream(cache.get(midiWebUrl));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public void clear() {
        try {
            cache.clearCache();
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(e);
        }
    }

    public void putInputStreamWithMidiWebUrlKey(String midiWebUrl, InputStream inputStream) {
        try {
            File file = File.createTempFile("random", ".dat");
            // Copies the whole stream into the temp file before caching it; unlike the GUID
            // variant, a failure here is rethrown unchecked.
            FileUtils.copyInputStreamToFile(inputStream, file);
            cache.put(midiWebUrl, file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
