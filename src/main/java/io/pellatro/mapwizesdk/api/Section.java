package io.pellatro.mapwizesdk.api;

import java.util.List;

public class Section {
    private String name;
    private List<Item> items;

    /**
     * The id argument is ignored, and the items have no getter.
     */
    Section(String id, String name, List<Item> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }
}
