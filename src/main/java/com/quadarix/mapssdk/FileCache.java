/*
 * Keeps the SDK's cached files, and objects saved as JSON through Gson, on disk under one root
 * folder that init(Context) takes from the app's cache directory. Every name goes through getFile.
 * It puts a relative path under that root, or leaves it relative to the working directory while
 * root is unset, and keeps an absolute path as it is. When a folder is given, the name is then
 * placed inside that folder. Reads turn IO failures into null, and writes log them and return
 * null. The HTTP-date helpers convert a file's modification time to and from the Last-Modified
 * header format.
 */
package com.quadarix.mapssdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The SDK's file cache on disk. A cached file's modification time is the server's Last-Modified
 * time of its content, sent back as If-Modified-Since. Names are taken under a folder (relative
 * ones under the cache's root), or as paths when no folder is given.
 */
final class FileCache {
    private static final String TAG = "fc";
    /**
     * The single shared instance; getLastModified is the only member that needs it, since all the
     * others are static.
     */
    private static final FileCache instance = new FileCache();
    private static final Gson gson = new Gson();
    /**
     * Null until init(Context) runs; while it is null, isInitialized reports false and getFile
     * leaves relative paths unresolved.
     */
    private static File root;

    private FileCache() {
    }

    static FileCache getInstance() {
        return instance;
    }

    static boolean isInitialized() {
        return root != null;
    }

    static void init(Context context) {
        root = context.getCacheDir();
    }

    /** Keeps the root set by init(Context). */
    static void init() {
    }

    /** Makes sure the folder exists under the app's cache. */
    static void initFolder(Context context, String key, String folder) {
        new File(context.getCacheDir(), folder).mkdirs();
    }

    static void prepare() {
        if (root != null) root.mkdirs();
    }

    static File getFile(String path) {
        File file = new File(path);
        // Example: with root set to the app cache, "tiles/a.png" becomes cache/tiles/a.png, while
        // an absolute path is returned unchanged.
        return file.isAbsolute() || root == null ? file : new File(root, path);
    }

    private static File file(String name, String dir) {
        // The folder is resolved through getFile, and the name is then joined under it without
        // that check, so the name is always taken relative to the folder.
        return dir == null ? getFile(name) : new File(getFile(dir), name);
    }

    static File getDirectory(String dir) {
        File file = getFile(dir);
        // Creates any missing levels; the result of mkdirs is not checked, so the returned File
        // may still not exist.
        file.mkdirs();
        return file;
    }

    static boolean exists(String name, String dir) {
        // Uses isFile, so a directory with that name counts as absent, just like a missing file.
        return file(name, dir).isFile();
    }

    static InputStream openStream(String name, String dir) throws IOException {
        return new FileInputStream(file(name, dir));
    }

    static byte[] read(String name, String dir) {
        try (InputStream in = openStream(name, dir)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // FileInputStream.read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            // A missing or unreadable file gives null, which getContent turns into an empty
            // string.
            return null;
        }
    }

    static String getContent(String name, String dir) {
        byte[] bytes = read(name, dir);
        // Decoded as UTF-8; a missing file and an empty file both come back as an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : "";
    }

    static File write(String name, String dir, byte[] bytes) {
        File file = file(name, dir);
        // Missing parent folders are created first, because FileOutputStream cannot create them;
        // an existing file is overwritten, not appended to.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            dbglog.LogE(TAG, "Can't write " + file + ": " + e);
            return null;
        }
    }

    static File saveStream(File file, InputStream stream) {
        // The caller keeps ownership of the input stream: it is read to its end but not closed
        // here, and only the output file is closed.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (IOException e) {
            dbglog.LogE(TAG, "Can't save " + file + ": " + e);
            return null;
        }
    }

    static <T> T loadObject(String name, String dir, Class<T> type) {
        // The existence check turns a missing file into null; an existing but unreadable file
        // reaches Gson as an empty string.
        return exists(name, dir) ? gson.fromJson(getContent(name, dir), type) : null;
    }

    static File saveObject(String name, String dir, Object object) {
        return write(name, dir, gson.toJson(object).getBytes(StandardCharsets.UTF_8));
    }

    static <T> List<T> loadList(String name, Class<T> type) {
        // The element type is built as List<type> through TypeToken so that Gson creates instances
        // of that class rather than generic maps; this overload looks only under the root, with no
        // folder.
        return exists(name, null) ? gson.fromJson(getContent(name, null), TypeToken.getParameterized(List.class, type).getType()) : null;
    }

    static File saveList(String name, String dir, List<?> list) {
        return saveObject(name, dir, list);
    }

    static void remove(String name, String dir) {
        // The result of delete is not checked; a directory that still holds files is not removed
        // by File.delete.
        file(name, dir).delete();
    }

    static void deleteFile(String name, String dir) {
        remove(name, dir);
    }

    static void deleteFile(String path) {
        remove(path, null);
    }

    static void deleteDirectory(String path) {
        delete(getFile(path));
    }

    static void deleteFolder(String path) {
        deleteDirectory(path);
    }

    /** Deletes everything under the folder, keeping the folder. */
    static void clear(String dir) {
        File[] files = getFile(dir).listFiles();
        // listFiles gives null for a missing path or a plain file, so clearing either does
        // nothing.
        if (files != null) for (File f : files) delete(f);
    }

    private static void delete(File file) {
        // Depth-first: children are removed before their folder, because File.delete leaves a
        // non-empty directory in place; for a plain file listFiles is null and only the delete
        // runs.
        File[] files = file.listFiles();
        if (files != null) for (File f : files) delete(f);
        file.delete();
    }

    /** The file's modification time as an HTTP date. */
    String getLastModified(File file) {
        return httpDate().format(new Date(file.lastModified()));
    }

    static void setLastModified(File file, String lastModified) {
        try {
            // A header that cannot be parsed is logged, and the file's time is left unchanged.
            file.setLastModified(httpDate().parse(lastModified).getTime());
        } catch (ParseException e) {
            dbglog.LogW(TAG, "Bad Last-Modified: " + lastModified);
        }
    }

    private static SimpleDateFormat httpDate() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the US
        // locale keeps day and month names in English, as the HTTP date format requires.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
