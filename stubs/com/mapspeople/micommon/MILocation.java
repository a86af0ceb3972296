// Stand-in for com.mapspeople.micommon.MILocation (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.EnumSet;

/** The searchable form of a location: its ids, texts, statuses, type and geometry. */
public class MILocation {
    public final int id;
    public final int floorIndex;
    public final ArrayList<String> aliases;
    public final ArrayList<Integer> categories;
    public final EnumSet<MILocationStatus> statuses;
    public final MIBaseType type;
    public final ArrayList<MITextProperty> textProperties;
    public final MIGeometry geometry;
    public final float floor;
    public final int typeId;
    public final int rank;
    public final boolean insideBuilding;

    public MILocation(int id, int floorIndex, ArrayList<String> aliases, ArrayList<Integer> categories,
                      EnumSet<MILocationStatus> statuses, MIBaseType type, ArrayList<MITextProperty> textProperties,
                      MIGeometry geometry, float floor, int typeId, int rank, boolean insideBuilding) {
        this.id = id;
        this.floorIndex = floorIndex;
        this.aliases = aliases;
        this.categories = categories;
        this.statuses = statuses;
        this.type = type;
        this.textProperties = textProperties;
        this.geometry = geometry;
        this.floor = floor;
        this.typeId = typeId;
        this.rank = rank;
        this.insideBuilding = insideBuilding;
    }
}
