/*
 * A read-only set of drawing options for a place, built only through StyleBuilder because the
 * constructor is private. Callers chain the builder's setters, each of which returns the same
 * builder, and then call build. build copies every builder field into a new Style. Any value that
 * is never set stays null, and the getters return the boxed value as it is.
 */
package io.pellatro.mapwizesdk.api;

/**
 * How a place is drawn: its marker, fill, stroke and title. Values not given stay null.
 */
public class Style {

    /**
     * Filled from the builder's iconName, so setIconName is how the marker URL is set.
     */
    private String markerUrl;
    private String fillColor;
    private Double fillOpacity;
    private String strokeColor;
    private Double strokeOpacity;
    private Integer strokeWidth;
    private Boolean markerDisplay;
    private Boolean shapeDisplay;
    private Boolean titleDisplay;
    private String title;
    private Double minZoom;
    private Double maxZoom;

    /**
     * Values are copied once. Later setter calls on the same builder do not change a Style already
     * built, because every copied value is an immutable String or boxed number.
     */
    private Style(StyleBuilder builder) {
        this.markerUrl = builder.iconName;
        this.fillColor = builder.fillColor;
        this.fillOpacity = builder.fillOpacity;
        this.strokeColor = builder.strokeColor;
        this.strokeOpacity = builder.strokeOpacity;
        this.strokeWidth = builder.strokeWidth;
        this.markerDisplay = builder.markerDisplay;
        this.shapeDisplay = builder.shapeDisplay;
        this.titleDisplay = builder.titleDisplay;
        this.title = builder.title;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
    }

    public String getMarkerUrl() {
        return markerUrl;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Double getFillOpacity() {
        return fillOpacity;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Double getStrokeOpacity() {
        return strokeOpacity;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Returns a Boolean that may be null. Unboxing it straight into a boolean condition throws
     * NullPointerException when the builder never set it.
     */
    public Boolean isMarkerDisplay() {
        return markerDisplay;
    }

    /**
     * Reads the value set by setShapeDisplay.
     */
    public Boolean isPolygonDisplay() {
        return shapeDisplay;
    }

    public Boolean isTitleDisplay() {
        return titleDisplay;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One builder can make several Style objects, and each build call reflects the values set so
     * far. For example, setTitle("A"), build, setTitle("B"), build gives two styles titled A and
     * B.
     */
    public static class StyleBuilder {
        private String iconName;
        private String fillColor;
        private Double fillOpacity;
        private String strokeColor;
        private Double strokeOpacity;
        private Integer strokeWidth;
        private Boolean markerDisplay;
        private Boolean shapeDisplay;
        private Boolean titleDisplay;
        private String title;
        private Double minZoom;
        private Double maxZoom;

        public StyleBuilder setIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public StyleBuilder setFillColor(String fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public StyleBuilder setFillOpacity(Double fillOpacity) {
            this.fillOpacity = fillOpacity;
            return this;
        }

        public StyleBuilder setStrokeColor(String strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public StyleBuilder setStrokeOpacity(Double strokeOpacity) {
            this.strokeOpacity = strokeOpacity;
            return this;
        }

        public StyleBuilder setStrokeWidth(Integer strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public StyleBuilder setMarkerDisplay(Boolean markerDisplay) {
            this.markerDisplay = markerDisplay;
            return this;
        }

        public StyleBuilder setShapeDisplay(Boolean shapeDisplay) {
            this.shapeDisplay = shapeDisplay;
            return this;
        }

        public StyleBuilder setTitleDisplay(Boolean titleDisplay) {
            this.titleDisplay = titleDisplay;
            return this;
        }

        public StyleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public StyleBuilder setMinZoom(Double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public StyleBuilder setMaxZoom(Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        /**
         * Can be called at any time, even before any setter, which gives a Style whose values are
         * all null.
         */
        public Style build() {
            return new Style(this);
        }
    }
}
