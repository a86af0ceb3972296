package com.quadarix.livesdk;

/**
 * Whether the location is available, read from a live update.
 */
public class AvailabilityProperty extends LiveUpdate
{
    AvailabilityProperty ( boolean available, LiveUpdate copy )
    {
        super( copy );
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    private boolean available;
}
