package io.pellatro.mapwizesdk.map;

/**
 * Keeps only the two marker icons, the three symbol options and showRoute. The colour, blink,
 * start-marker and contrast arguments are not stored.
 */
public class DirectionOptions {
    private final SymbolOptions startSymbolOptions;
    private final MarkerOptions2 endMarkerIcon;
    private final SymbolOptions endSymbolOptions;
    private final SymbolOptions lineSymbolOptions;
    private final MarkerOptions2 startMarkerIcon;
    private final boolean showRoute;

    DirectionOptions(MarkerOptions2 startIconName, MarkerOptions2 endIconName, SymbolOptions startSymbolOptions, SymbolOptions endSymbolOptions, SymbolOptions lineSymbolOptions, String markerColor, String markerSecondaryColor, boolean shouldBlink, boolean showStartMarker, boolean showRoute, boolean contrastingMarker) {
        this.startMarkerIcon = startIconName;
        this.endMarkerIcon = endIconName;
        this.startSymbolOptions = startSymbolOptions;
        this.endSymbolOptions = endSymbolOptions;
        this.lineSymbolOptions = lineSymbolOptions;
        this.showRoute = showRoute;
    }

    public SymbolOptions getStartSymbolOptions() {
        return startSymbolOptions;
    }

    public MarkerOptions2 getEndMarkerIcon() {
        return endMarkerIcon;
    }

    public SymbolOptions getEndSymbolOptions() {
        return endSymbolOptions;
    }

    public SymbolOptions getLineSymbolOptions() {
        return lineSymbolOptions;
    }

    public MarkerOptions2 getStartMarkerIcon() {
        return startMarkerIcon;
    }

    public boolean isShowRoute() {
        return showRoute;
    }

    public static class Builder {
        private MarkerOptions2 startMarkerIcon = null;
        private MarkerOptions2 endMarkerIcon = null;

        private SymbolOptions startSymbolOptions = null;
        private SymbolOptions endSymbolOptions = null;
        private SymbolOptions lineSymbolOptions = null;

        private String startMarkerName = "pellatro_default_direction_start_marker_icon";
        private String endMarkerName = "pellatro_default_direction_end_marker_icon";

        private boolean useDefaultStartIcon = true;
        private boolean useDefaultEndIcon = true;

        private boolean showRoute = true;
        private boolean showLabels = true;


        public Builder() {

        }

        public DirectionOptions build() {

            if (startMarkerIcon != null) {
                startMarkerName = startMarkerIcon.getIconName();
                useDefaultStartIcon = true;
            }

            if (endMarkerIcon != null) {
                endMarkerName = endMarkerIcon.getIconName();
                useDefaultEndIcon = true;
            }

            if (useDefaultStartIcon && startMarkerIcon == null) {
                startMarkerIcon = new MarkerOptions2.MarkerOptionsBuilder()
                        .withIconName(startMarkerName)
                        .build();
            }

            if (useDefaultEndIcon && endMarkerIcon == null) {
                endMarkerIcon = new MarkerOptions2.MarkerOptionsBuilder()
                        .withIconName(endMarkerName)
                        .build();
            }

            return new DirectionOptions(startMarkerIcon, endMarkerIcon, startSymbolOptions, endSymbolOptions, lineSymbolOptions,
                    startMarkerName, endMarkerName, useDefaultStartIcon, useDefaultEndIcon, showRoute, showLabels);
        }

        public Builder setEndMarkerIcon(MarkerOptions2 endMarkerIcon) {
            this.endMarkerIcon = endMarkerIcon;
            return this;
        }

        public Builder setStartMarkerIcon(MarkerOptions2 startMarkerIcon) {
            this.startMarkerIcon = startMarkerIcon;
            return this;
        }
    }
}
