package com.quadarix.mapssdk;

/**
 * An entry that is associated with a name.
 */
final class CacheEntry
{
    String name;
    int position;
    int count;
    boolean loaded;

    /**
     * Only the name is given; the entry starts empty and not loaded.
     */
    CacheEntry(final String name)
    {
        this.name = name;
        this.position = 0;
        this.count = 0;
        this.loaded = false;
    }// End of CacheEntry().

}// End of class.
