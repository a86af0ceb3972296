package com.quadarix.livesdk;

/**
 * The relative humidity of a location, read from a live update.
 */
public class HumidityProperty extends LiveUpdate
{
    HumidityProperty ( double relativeHumidity, LiveUpdate copy )
    {
        super( copy );
        this.relativeHumidity = relativeHumidity;
    }

    public double getRelativeHumidity() {
        return relativeHumidity;
    }

    public String getRelativeHumidtyString() {
        return Math.round(relativeHumidity) + " %";
    }

    private double relativeHumidity;
}
