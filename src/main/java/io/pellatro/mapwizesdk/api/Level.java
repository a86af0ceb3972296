package io.pellatro.mapwizesdk.api;

class Level {

    private String type;

    String getType() {
        return type;
    }
    /**
     * Only the type is stored; it is readable within this package alone.
     */
    Level(boolean isAccessible, String type, String direction) {
        this.type = type;
    }


}
