package com.quadarix.mapssdk;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers shared by the SDK's classes.
 */
final class Utils {

    enum ResizeMode { SQUARE }

    private Utils() {}

    /** A coordinate as the API takes it, with a dot as decimal separator. */
    static String CoordToString(double value) {
        return String.format(Locale.US, "%.7f", value);
    }

    static String CoordToString(double lat, double lng) {
        return CoordToString(lat) + "," + CoordToString(lng);
    }

    /** The image URL asking the server for the given size. */
    static String resizeImageUrl(String url, int height, int width, ResizeMode mode) {
        if (url == null || url.isEmpty()) return null;
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .appendQueryParameter("mode", mode.name().toLowerCase(Locale.US))
                .build().toString();
    }

    /** Adds the listener once; null is ignored. */
    static <T> void addListener(List<T> listeners, T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static <T> void addToList(List<T> list, T item) {
        addListener(list, item);
    }

    static <T> List<T> toList(Collection<T> items) {
        return items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    static <T> List<T> copyOf(List<T> list) {
        return new ArrayList<>(list);
    }

    static <T> T castAs(Class<T> type, Object value) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    static String generateId() {
        return UUID.randomUUID().toString();
    }
}
