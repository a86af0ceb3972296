package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * The id argument is accepted but not kept.
 */
public class FilterViewModel {

    private String name;
    private List<ObjectTranslation> translations;

    FilterViewModel(String name, String id, List<ObjectTranslation> translations) {
        this.name = name;
        this.translations = translations;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to the first translation when no language matches; throws on an empty list.
     */
    public ObjectTranslation getTranslation(String language) {
        for (ObjectTranslation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        return translations.get(0);
    }
}
