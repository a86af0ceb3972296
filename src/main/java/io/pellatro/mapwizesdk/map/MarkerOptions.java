package io.pellatro.mapwizesdk.map;

/**
 * Options used to create a marker. Get instance by using the MarkerOptionsBuilder
 */
public class MarkerOptions {
    /**
     * Only iconName, label, offset and color can be set through the builder; the other fields stay
     * null.
     */
    private final String iconName;
    private final String color;
    private final Float scale;
    private final String anchor;
    private final String font;
    private final String label;
    /**
     * Arrays are kept by reference, not copied, so changing a returned array changes these
     * options.
     */
    private final Float[] offset;
    private final Float[] iconOffset;
    private final Float zIndex;

    MarkerOptions(String iconName, String color, Float scale, String anchor, String font, String label, Float[] offset, Float[] iconOffset, Float zIndex ) {
        this.iconName = iconName;
        this.color = color;
        this.scale = scale;
        this.anchor = anchor;
        this.font = font;
        this.label = label;
        this.offset = offset;
        this.iconOffset = iconOffset;
        this.zIndex = zIndex;
    }

    /********************** Getters *******************/

    /**
     * Get the label
     * @return
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get the icon name
     * @return
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Get the marker offset
     * @return
     */

    public Float[] getOffset() {
        return offset;
    }

    /**
     * Get the marker scale
     * @return
     */
    public Float getScale() {
        return scale;
    }

    /**
     * Get the marker color
     * @return
     */
    public String getColor() {
        return color;
    }

    /**
     * Get the marker font
     * @return
     */
    public String getFont() {
        return font;
    }

    /**
     * Get the marker anchor
     * @return
     */
    public String getAnchor() {
        return anchor;
    }

    /**
     * Get the z index
     * @return
     */
    public Float getZIndex() {
        return zIndex;
    }

    /**
     * Get the icon offset
     * @return
     */

    public Float[] getIconOffset() {
        return iconOffset;
    }

    /**
     * Each build() call creates a new MarkerOptions, but the arrays passed in are shared with
     * every instance built from them.
     */
    public static class MarkerOptionsBuilder {

        /**
         * Default icon used when withIconName is never called; passing null to withIconName stores
         * null.
         */
        private String iconName = "pellatro_default_marker_icon";
        private String color = null;
        private Float scale = null;
        private String anchor = null;
        private String font = null;
        private String label = null;
        private Float[] offset = null;
        private Float[] iconOffset = null;
        private Float zIndex = null;

        public MarkerOptions build(){
            return new MarkerOptions(iconName, color, scale, anchor, font, label, offset, iconOffset, zIndex);
        }

        /**
         * Set the marker label
         * @param label the label
         * @return
         */
        public MarkerOptionsBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Set the marker icon
         * @param iconName the icon name
         * @return
         */
        public MarkerOptionsBuilder withIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        /**
         * Set the marker offset
         * @param offset the offset
         * @return
         */
        public MarkerOptionsBuilder withOffset(Float[] offset) {
            this.offset = offset;
            return this;
        }

        /**
         * Set the marker color
         * @param color the color
         * @return
         */
        public MarkerOptionsBuilder withColor(String color) {
            this.color = color;
            return this;
        }
    }
}
