/*
 * Holds the look of one map symbol: icon image, scale, rotation and opacity, plus text field,
 * font, size, opacity and offset. Values are fixed once built. The nested Builder collects them
 * through chained setters, and build() passes them all to the package-private constructor in one
 * call.
 */
package io.pellatro.mapwizesdk.map;

public class SymbolOptions {
    private final Float iconScale;
    private final String iconImage;
    private final Float iconRotation;
    private final Float iconOpacity;
    private final Float textSize;
    private final Float textOpacity;
    private final String textFont;
    private final String textField;
    /**
     * Stored as given, not copied, so changes to the array after building show in these options
     * and in what getTextOffset returns.
     */
    private final Float[] textOffset;

    /**
     * Argument order must match: four icon values (scale, image, rotation, opacity), then text
     * size, opacity, font, field and offset.
     */
    SymbolOptions(Float iconScale, String iconImage, Float iconRotation, Float iconOpacity, Float textSize, Float textOpacity, String textFont, String textField, Float[] textOffset) {
        this.iconScale = iconScale;
        this.iconImage = iconImage;
        this.iconRotation = iconRotation;
        this.iconOpacity = iconOpacity;
        this.textSize = textSize;
        this.textOpacity = textOpacity;
        this.textFont = textFont;
        this.textField = textField;
        this.textOffset = textOffset;
    }

    public Float getIconRotation() {
        return iconRotation;
    }

    public String getTextField() {
        return textField;
    }

    public String getIconImage() {
        return iconImage;
    }

    public Float[] getTextOffset() {
        return textOffset;
    }

    public String getTextFont() {
        return textFont;
    }

    public Float getTextOpacity() {
        return textOpacity;
    }

    public Float getIconOpacity() {
        return iconOpacity;
    }

    public Float getTextSize() {
        return textSize;
    }

    public Float getIconScale() {
        return iconScale;
    }

    /**
     * No value is checked, so setIconOpacity(2f) or a negative scale is stored as it is, and any
     * setter that is not called leaves its field null.
     */
    public static class Builder {

        private Float iconScale;
        private String iconImage;
        private Float iconRotation;
        private Float iconOpacity;
        private Float textSize;
        private Float textOpacity;
        private String textFont;
        private String textField;
        private Float[] textOffset;


        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several variants.
         */
        public SymbolOptions build() {
            return new SymbolOptions(iconScale, iconImage, iconRotation, iconOpacity, textSize, textOpacity, textFont, textField, textOffset);
        }

        public Builder setIconRotation(Float iconRotation) {
            this.iconRotation = iconRotation;
            return this;
        }

        public Builder setTextField(String textField) {
            this.textField = textField;
            return this;
        }

        public Builder setIconImage(String iconImage) {
            this.iconImage = iconImage;
            return this;
        }

        /**
         * The array itself is kept: passing {10f, -10f} stores that very array object.
         */
        public Builder setTextOffset(Float[] textOffset) {
            this.textOffset = textOffset;
            return this;
        }

        public Builder setTextFont(String textFont) {
            this.textFont = textFont;
            return this;
        }

        public Builder setTextSize(Float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setIconOpacity(Float iconOpacity) {
            this.iconOpacity = iconOpacity;
            return this;
        }

        public Builder setTextOpacity(Float textOpacity) {
            this.textOpacity = textOpacity;
            return this;
        }

        public Builder setIconScale(Float iconScale) {
            this.iconScale = iconScale;
            return this;
        }
    }
}
