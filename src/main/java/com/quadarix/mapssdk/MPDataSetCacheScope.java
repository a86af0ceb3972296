package com.quadarix.mapssdk;

/**
 * How much of a data set is kept offline: the basic data, plus images (detailed), plus map tiles
 * (full). Each scope holds the ones before it.
 */
public enum MPDataSetCacheScope {
    BASIC,
    DETAILED,
    FULL;

    boolean hasTiles() {
        return this == FULL;
    }

    boolean typeIsIncluded(UrlResourceGroupType type) {
        switch (type) {
            case TYPE_JSON:
                return true;
            case TYPE_IMAGES:
            case TYPE_EXT_IMAGES:
                return this != BASIC;
            default:
                return this == FULL;
        }
    }
}
