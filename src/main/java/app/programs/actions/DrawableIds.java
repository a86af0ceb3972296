package app.programs.actions;

/**
 * Backgrounds of a session's event buttons.
 */
public final class DrawableIds {
    public static final int button_ripple_background = R.drawable.button_ripple_background;

    private DrawableIds() {
    }
}
