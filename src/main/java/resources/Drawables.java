package resources;

/**
 * Icons of the map SDK's labels, for light and dark labels.
 */
public final class Drawables {
    public static final int labelIcon = R.drawable.pellatro_label_icon;
    public static final int labelIconDark = R.drawable.pellatro_label_icon_dark;

    private Drawables() {
    }
}
