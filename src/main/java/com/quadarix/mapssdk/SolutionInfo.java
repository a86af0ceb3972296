package com.quadarix.mapssdk;

import java.util.List;

/**
 * What an app may read of its solution: its name and languages.
 */
public class SolutionInfo {
    private final String name;
    private final String defaultLanguage;
    private final List<String> availableLanguages;

    SolutionInfo(String name, String defaultLanguage, List<String> availableLanguages) {
        this.name = name;
        this.defaultLanguage = defaultLanguage;
        this.availableLanguages = availableLanguages;
    }
}
