package io.pellatro.mapwizesdk.api;

class Level {

    private String token;

    String getToken() {
        return token;
    }
    /**
     * Only the token is stored; it is readable within this package alone.
     */
    Level(boolean isAccessible, String token, String direction) {
        this.token = token;
    }


}
