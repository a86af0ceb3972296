/*
 * Gives the colour values a session summary uses short names in this package.
 */
package app.programs.actions;

/**
 * Colours of a session's summary.
 */
public final class Colors {
    public static final int main_button_text = R.color.on_color;
    public static final int seats_available = R.color.session_places_available;
    public static final int seats_full = R.color.session_places_full;

    /**
     * Private, so this constants-only holder can't be instantiated.
     */
    private Colors() {
    }
}
