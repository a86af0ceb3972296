package io.pellatro.mapwizesdk.api;

import java.util.List;

public class Section {
    private String email;
    private List<Item> organizations;

    /**
     * The display name is ignored, and the organizations have no getter.
     */
    Section(String displayName, String email, List<Item> organizations) {
        this.email = email;
        this.organizations = organizations;
    }

    public String getEmail() {
        return email;
    }
}
