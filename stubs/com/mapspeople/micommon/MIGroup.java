// Stand-in for com.mapspeople.micommon.MIGroup (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.EnumSet;

/** A group of locations (a venue, building or category) with its names and aliases. */
public class MIGroup {
    public final int id;
    public final ArrayList<String> aliases;
    public final ArrayList<MITextProperty> properties;
    public final EnumSet<MILocationStatus> statuses;

    public MIGroup(int id, ArrayList<String> aliases, ArrayList<MITextProperty> properties, EnumSet<MILocationStatus> statuses) {
        this.id = id;
        this.aliases = aliases;
        this.properties = properties;
        this.statuses = statuses;
    }
}
