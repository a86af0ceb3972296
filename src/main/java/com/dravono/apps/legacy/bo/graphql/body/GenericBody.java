package com.dravono.apps.legacy.bo.graphql.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson request body for a query whose variables are given as a map, nested as data.variables.
 */
public class GenericBody {

    @Expose
    @SerializedName("data")
    private Data data;

    public GenericBody(Map<String, Object> variables) {
        data = new Data(variables);
    }

    private static class Data {

        @Expose
        @SerializedName("variables")
        private Map<String, Object> variables;

        private Data(Map<String, Object> variables) {
            this.variables = variables;
        }
    }
}
