package io.pellatro.mapwizesdk.api;

/**
 * Toggle represents a toggle which can be set to true or false.
 */

public class Toggle {
    /**
     * The value is fixed at construction and has no setter.
     */
    private boolean enabled;

    /**
     * @param enabled the value of the toggle
     */

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Return the state of the toggle
     * @return the state of the toggle
     */
    public boolean isEnabled() {
        return enabled;
    }
}
