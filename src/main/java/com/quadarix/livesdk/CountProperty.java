package com.quadarix.livesdk;

/**
 * The count of a location, read from a live update.
 */
public class CountProperty extends LiveUpdate
{
    CountProperty ( int count, LiveUpdate copy )
    {
        super( copy );
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    private int count;
}
