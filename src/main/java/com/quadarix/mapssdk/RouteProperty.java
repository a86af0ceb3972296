/*
 * Holds a float value with an optional text and time zone, filled from JSON through the serialized
 * names or built by one of three constructors; the copy constructor duplicates all three fields.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The RouteProperty Class provides JSON mapping for RouteLeg: Duration and Distance properties
 */
@SuppressWarnings("unused")
public class RouteProperty implements MPModelBase {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private float value;

    @SerializedName("time_zone")
    private String timeZone;

//region Constructors

    public RouteProperty(float value) {
        // With this constructor text and timeZone stay null.
        this.value = value;
    }

    /**
     * Copies field by field; the Strings are immutable, so sharing them is fine.
     */
    public RouteProperty(RouteProperty other) {
        this.value = other.value;
        this.text = other.text;
        this.timeZone = other.timeZone;
    }

    public RouteProperty(float value, String text, String timeZone) {
        this.value = value;
        this.text = text;
        this.timeZone = timeZone;
    }
//endregion

    public String getText() {
        return text;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public float getValue() {
        return value;
    }

    /**
     * Only value changes; text keeps whatever it held before.
     */
    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Uses Object's default form, so value and text are not shown.
        return super.toString();
    }
}
