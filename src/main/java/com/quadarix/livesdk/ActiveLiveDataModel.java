package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The live-data state of a solution: the domain types that have live data.
 */
public class ActiveLiveDataModel {
    @SerializedName("domainTypes")
    private List<String> domainTypes;

    public List<String> getDomainTypes() {
        return domainTypes;
    }
}
