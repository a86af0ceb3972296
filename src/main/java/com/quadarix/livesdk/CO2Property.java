package com.quadarix.livesdk;

/**
 * The CO2 level of a location, read from a live update.
 */
public class CO2Property extends LiveUpdate
{
    CO2Property ( double co2Level, LiveUpdate copy )
    {
        super( copy );
        this.co2Level = co2Level;
    }

    public double getCo2Level() {
        return co2Level;
    }

    public String getPPMStringAsWholeNumber() {
        return Math.round(co2Level) + " ppm";
    }

    private double co2Level;
}
