/*
 * Describes how a route is drawn: start and end marker options, symbol options for the two ends
 * and the line, and whether the route shows. Outside this package, instances come only from the
 * nested Builder, because the constructor is package-private and the class has no setters. build()
 * fills in a default marker for whichever end has none, so both marker getters return non-null
 * values for built options.
 */
package io.pellatro.mapwizesdk.map;

public class DirectionOptions {
    private final SymbolOptions startSymbolOptions;
    private final MarkerOptions endMarkerIcon;
    private final SymbolOptions endSymbolOptions;
    private final SymbolOptions lineSymbolOptions;
    private final MarkerOptions startMarkerIcon;
    private final boolean showRoute;

    DirectionOptions(MarkerOptions startIconName, MarkerOptions endIconName, SymbolOptions startSymbolOptions, SymbolOptions endSymbolOptions, SymbolOptions lineSymbolOptions, String markerColor, String markerSecondaryColor, boolean shouldBlink, boolean showStartMarker, boolean showRoute, boolean contrastingMarker) {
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

    public MarkerOptions getEndMarkerIcon() {
        return endMarkerIcon;
    }

    public SymbolOptions getEndSymbolOptions() {
        return endSymbolOptions;
    }

    public SymbolOptions getLineSymbolOptions() {
        return lineSymbolOptions;
    }

    public MarkerOptions getStartMarkerIcon() {
        return startMarkerIcon;
    }

    public boolean isShowRoute() {
        return showRoute;
    }

    public static class Builder {
        private MarkerOptions startMarkerIcon = null;
        private MarkerOptions endMarkerIcon = null;

        private SymbolOptions startSymbolOptions = null;
        private SymbolOptions endSymbolOptions = null;
        private SymbolOptions lineSymbolOptions = null;

        /**
         * Default icon names, used for an end whose marker options were not set before build().
         */
        private String startMarkerName = "pellatro_default_direction_start_marker_icon";
        private String endMarkerName = "pellatro_default_direction_end_marker_icon";

        /**
         * Both flags stay true on every path through build(), so a missing marker is always
         * replaced by a default one.
         */
        private boolean useDefaultStartIcon = true;
        private boolean useDefaultEndIcon = true;

        /**
         * Handed on to isShowRoute; it starts true.
         */
        private boolean showRoute = true;
        private boolean showLabels = true;


        public Builder() {

        }

        public DirectionOptions build() {

            // A supplied marker keeps its own options, and its icon name replaces the default
            // start name.
            if (startMarkerIcon != null) {
                startMarkerName = startMarkerIcon.getIconName();
                useDefaultStartIcon = true;
            }

            if (endMarkerIcon != null) {
                endMarkerName = endMarkerIcon.getIconName();
                useDefaultEndIcon = true;
            }

            // Example: if only setEndMarkerIcon(x) was called, the start gets a new MarkerOptions
            // named pellatro_default_direction_start_marker_icon and the end is x itself. The
            // result is written back to the builder field, so a later build() reuses that same
            // object.
            if (useDefaultStartIcon && startMarkerIcon == null) {
                startMarkerIcon = new MarkerOptions.MarkerOptionsBuilder()
                        .withIconName(startMarkerName)
                        .build();
            }

            if (useDefaultEndIcon && endMarkerIcon == null) {
                endMarkerIcon = new MarkerOptions.MarkerOptionsBuilder()
                        .withIconName(endMarkerName)
                        .build();
            }

            return new DirectionOptions(startMarkerIcon, endMarkerIcon, startSymbolOptions, endSymbolOptions, lineSymbolOptions,
                    startMarkerName, endMarkerName, useDefaultStartIcon, useDefaultEndIcon, showRoute, showLabels);
        }

        /**
         * Null is allowed and means a default end marker is built at build time.
         */
        public Builder setEndMarkerIcon(MarkerOptions endMarkerIcon) {
            this.endMarkerIcon = endMarkerIcon;
            return this;
        }

        /**
         * Null is allowed and means a default start marker is built at build time.
         */
        public Builder setStartMarkerIcon(MarkerOptions startMarkerIcon) {
            this.startMarkerIcon = startMarkerIcon;
            return this;
        }
    }
}
