package com.quadarix.mapssdk;

/**
 * Told after the SDK's language changed.
 */
public interface OnLanguageDidChangeListener {
    void onLanguageDidChange(String newLanguage, String from);
}
