package com.quadarix.mapssdk;

/**
 * Told before the SDK's language changes.
 */
public interface OnLanguageWillChangeListener {
    void onLanguageWillChange(String from, String to);
}
