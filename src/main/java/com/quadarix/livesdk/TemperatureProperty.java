/*
 * Temperature view that stores a whole number of kelvin and converts it to rounded Celsius or
 * Fahrenheit. The localized string chooses the unit from the default locale's country code.
 */
package com.quadarix.livesdk;

import java.util.Locale;

public class TemperatureProperty extends LiveUpdate
{
    TemperatureProperty ( int temperature, LiveUpdate copy )
    {
        super( copy );
        this.temperature = temperature;
    }

    public String getLocalizedString()
    {
        // Only the five listed country codes get Fahrenheit. Any other code, including an empty
        // one, gets Celsius.
        switch ( Locale.getDefault().getCountry() )
        {
            case "US":
            case "PW":
            case "KY":
            case "BZ":
            case "BS":
                return getTemperatureInFahrenheit() + " °F";
            default:
                return getTemperatureInCelsius() + " °C";
        }
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTemperatureInCelsius()
    {
        // For example, 293 K gives 293 - 273.16 = 19.84, which rounds to 20.
        return (int) Math.round( getTemperature() - 273.16 );
    }

    public int getTemperatureInFahrenheit() {
        // For example, 293 K gives 293 × 1.8 - 459.67 = 67.73, which rounds to 68.
        return (int) Math.round( (getTemperature() * (9.0/5.0)) - 459.67 );
    }

    int temperature; // Kelvin
}
