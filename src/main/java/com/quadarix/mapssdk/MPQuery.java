package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A free-text location search: matched against the names and aliases of the locations.
 */
public class MPQuery {
    @SerializedName("query")
    String query;

    MPQuery(Builder builder) {
        this.query = builder.query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * @return "query" when a search text is set, else ""
     */
    final String describeQuery() {
        return query != null && !query.isEmpty() ? "query" : "";
    }

    final String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

    public static class Builder {
        String query;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public MPQuery build() {
            return new MPQuery(this);
        }
    }
}
