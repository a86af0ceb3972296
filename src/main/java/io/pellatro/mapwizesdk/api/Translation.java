package io.pellatro.mapwizesdk.api;

/**
 * A localized title, such as a floor's name in one language.
 */
public class Translation {

    private String language;
    private String title;
    private String shortTitle;

    Translation(String language, String title, String shortTitle) {
        this.language = language;
        this.title = title;
        this.shortTitle = shortTitle;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }
}
