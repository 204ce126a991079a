// Stand-in for the tomclaw disk cache library (com.tomclaw.cache), which the registry doesn't
// serve: files kept in a folder under string keys, the least recently used dropped first when the
// total size passes a cap.
package com.tomclaw.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each entry is the file "&lt;md5 of key&gt;.cache" in the folder; the keys, in their order of use,
 * live in the folder's "journal.cache" file, so the cache outlives the process. Other files
 * in the folder are left alone.
 */
public class DiskLruCache {

    private static final String JOURNAL = "journal.cache";

    private final File dir;
    private final long maxSize;
    // Key -> size in bytes, in order of use, least recent first.
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;

    private DiskLruCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    public static DiskLruCache create(File dir, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create cache folder " + dir);
        }
        DiskLruCache cache = new DiskLruCache(dir, maxSize);
        cache.readJournal();
        return cache;
    }

    /** The keys held now. */
    public synchronized Set<String> keySet() {
        return Collections.unmodifiableSet(new HashSet<>(entries.keySet()));
    }

    /**
     * Moves the file into the cache under the key, in place of an earlier one, then drops the least
     * recently used entries while the total passes the cap. Returns the cached file.
     */
    public synchronized File put(String key, File file) throws IOException {
        File target = fileFor(key);
        if (!file.getCanonicalFile().equals(target.getCanonicalFile())) {
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!file.renameTo(target)) {
                copy(file, target);
                file.delete();
            }
        }
        Long old = entries.remove(key);
        if (old != null) size -= old;
        long length = target.length();
        entries.put(key, length);
        size += length;
        trim();
        writeJournal();
        return target;
    }

    /** The file held under the key, now the most recently used; null when there is none. */
    public synchronized File get(String key) {
        if (!entries.containsKey(key)) return null;
        File file = fileFor(key);
        if (!file.exists()) {
            size -= entries.remove(key);
            saveQuietly();
            return null;
        }
        entries.get(key);
        saveQuietly();
        return file;
    }

    /** Deletes every entry and its file. */
    public synchronized void clearCache() throws IOException {
        for (String key : entries.keySet()) {
            File file = fileFor(key);
            if (file.exists() && !file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
        }
        entries.clear();
        size = 0;
        writeJournal();
    }

    private void trim() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            fileFor(eldest.getKey()).delete();
            size -= eldest.getValue();
            it.remove();
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)) + ".cache");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void readJournal() throws IOException {
        File journal = new File(dir, JOURNAL);
        if (!journal.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(journal))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                File file = fileFor(key);
                // A file removed behind the cache's back drops its entry.
                if (file.exists()) {
                    entries.put(key, file.length());
                    size += file.length();
                }
            }
        }
    }

    private void writeJournal() throws IOException {
        File journal = new File(dir, JOURNAL);
        File temp = new File(dir, JOURNAL + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
            out.writeInt(entries.size());
            for (String key : entries.keySet()) {
                out.writeUTF(key);
            }
        }
        if (!temp.renameTo(journal)) {
            throw new IOException("Cannot write " + journal);
        }
    }

    private void saveQuietly() {
        try {
            writeJournal();
        } catch (IOException ignored) {
            // Only the order of use is lost; the entries stay usable.
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
