package com.quadarix.mapssdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The SDK's file cache on disk. A cached file's modification time is the server's Last-Modified
 * time of its content, sent back as If-Modified-Since.
 */
final class FileCache {
    private static final FileCache instance = new FileCache();

    private FileCache() {
    }

    static FileCache getInstance() {
        return instance;
    }

    /** The file's modification time as an HTTP date. */
    String getLastModified(File file) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(file.lastModified()));
    }
}
