package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A distance matrix as the directions service returns it: a row per origin, an element per
 * destination, each with its own status.
 */
public class DistanceMatrixResponse {
    @SerializedName("status")
    String status;

    @SerializedName("error_message")
    String errorMessage;

    @SerializedName("rows")
    List<Row> rows;

    public static class Row {
        @SerializedName("elements")
        private List<DistanceMatrixElement> elements;

        public List<DistanceMatrixElement> getElements() {
            return elements;
        }
    }

    public static class DistanceMatrixElement {
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
