/*
 * Holds one drawable id for each icon of the direction modes, from walking and transit vehicles to
 * weather and gear icons.
 */
package resources;

/**
 * The icons of the direction modes.
 */
public final class DrawableIds {
    /**
     * These are plain ints, not an enum, so nothing here maps a mode value to its icon or lists
     * the icons.
     */
    public static final int WALK = R.drawable.pellatro_mode_walk;
    public static final int RUN = R.drawable.pellatro_mode_run;
    public static final int ACCESSIBLE = R.drawable.pellatro_mode_accessible;
    public static final int BIKE = R.drawable.pellatro_mode_bike;
    public static final int BOAT = R.drawable.pellatro_mode_boat;
    public static final int BUS = R.drawable.pellatro_mode_bus;
    public static final int CAR = R.drawable.pellatro_mode_car;
    public static final int RAILWAY = R.drawable.pellatro_mode_railway;
    public static final int SUBWAY = R.drawable.pellatro_mode_subway;
    public static final int TRANSIT = R.drawable.pellatro_mode_transit;
    public static final int PLANE = R.drawable.pellatro_mode_plane;
    public static final int TRUCK = R.drawable.pellatro_mode_truck;
    public static final int TROLLEY = R.drawable.pellatro_mode_trolley;
    public static final int STROLLER = R.drawable.pellatro_mode_stroller;
    /**
     * The weather and gear icons share the class with the travel modes.
     */
    public static final int SUN = R.drawable.pellatro_mode_sun;
    public static final int RAIN = R.drawable.pellatro_mode_rain;
    public static final int SNOW = R.drawable.pellatro_mode_snow;
    public static final int BADGE = R.drawable.pellatro_mode_badge;
    public static final int HELMET = R.drawable.pellatro_mode_helmet;
    public static final int HELICOPTER = R.drawable.pellatro_mode_helicopter;

    private DrawableIds() {
    }
}
