// Stand-in for the venue map UI library's settings (io.pellatro.mapwizeui, not served): which of the
// map's controls the fragment may show.
package io.pellatro.mapwizeui;

public class UiSettings {
    final boolean floorControllerShown;
    final boolean informationButtonShown;

    private UiSettings(Builder builder) {
        floorControllerShown = builder.floorControllerShown;
        informationButtonShown = builder.informationButtonShown;
    }

    public static class Builder {
        private boolean floorControllerShown;
        private boolean informationButtonShown;

        public Builder showFloorController(boolean shown) {
            floorControllerShown = shown;
            return this;
        }

        public Builder showInformationButton(boolean shown) {
            informationButtonShown = shown;
            return this;
        }

        public UiSettings build() {
            return new UiSettings(this);
        }
    }
}
