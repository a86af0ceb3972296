package res;

/**
 * Colours of the map SDK.
 */
public final class Colors {
    public static final int defaultColor = R.color.pellatro_default_color;

    private Colors() {
    }
}
