package com.quadarix.mapssdk.errors;

/**
 * Named error codes.
 */
public final class MIErrorEnum {
    // The locations could not be fetched (LocationsDataSet's network error)
    public static final int DATALOADER_LOCATIONS_NETWORK_ERROR = 1013;

    private MIErrorEnum() {}
}
