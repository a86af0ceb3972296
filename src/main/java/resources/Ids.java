/*
 * Copies the view ids of the attribution dialog's five entries, four about links plus the
 * telemetry settings, as constants that match their R.id fields.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * View ids of the map SDK's attribution dialog.
 */
public final class Ids {
    public static final int mapboxAbout = R.id.pellatro_mapbox_about;
    public static final int osmAbout = R.id.pellatro_osm_about;
    public static final int openMapTilesAbout = R.id.pellatro_openmaptiles_about;
    public static final int vendorAbout = R.id.pellatro_vendor_about;
    public static final int telemetrySettings = R.id.pellatro_telemetry_settings;

    private Ids() {
    }
}
