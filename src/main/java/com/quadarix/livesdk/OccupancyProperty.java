package com.quadarix.livesdk;

/**
 * How many people are in a location and how many it holds, read from a live update.
 */
public class OccupancyProperty extends LiveUpdate
{
    OccupancyProperty ( int nrOfPeople, int capacity, LiveUpdate copy )
    {
        super( copy );
        this.nrOfPeople = nrOfPeople;
        this.capacity = capacity;
    }

    public int getNrOfPeople() {
        return nrOfPeople;
    }

    public int getCapacity() {
        return capacity;
    }

    private int nrOfPeople;
    private int capacity;
}
