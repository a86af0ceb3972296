// Stand-in for the location engine of com.mapspeople.micommon (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.List;

/** Holds the location groups and the location sources that the SDK registers with it. */
public class MILocationEngine {
    private final List<MIGroup> groups = new ArrayList<>();
    private final List<MILocationSource> sources = new ArrayList<>();

    public synchronized void setGroups(List<MIGroup> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public synchronized void registerLocationSources(List<MILocationSource> sources) {
        this.sources.clear();
        if (sources != null) {
            this.sources.addAll(sources);
        }
    }
}
