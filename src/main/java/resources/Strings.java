/*
 * Holds the string ids of the telemetry dialog: its title, its message, and its neutral, positive
 * and negative button texts. The Java names say what each button does, while the resource names
 * say which button it is.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Texts of the map SDK's telemetry dialog (Mapbox's own strings).
 */
public final class Strings {
    public static final int telemetryTitle = R.string.mapbox_attributionTelemetryTitle;
    public static final int telemetryMessage = R.string.mapbox_attributionTelemetryMessage;
    public static final int telemetryMoreInfo = R.string.mapbox_attributionTelemetryNeutral;
    public static final int telemetryEnable = R.string.mapbox_attributionTelemetryPositive;
    public static final int telemetryDisable = R.string.mapbox_attributionTelemetryNegative;

    private Strings() {
    }
}
