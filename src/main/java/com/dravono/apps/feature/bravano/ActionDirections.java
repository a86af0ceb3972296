package com.dravono.apps.feature.bravano;

/**
 * Navigation actions of the exhibitor list.
 */
public final class ActionDirections {
    public static final int getActionBravanoTabFragmentToBravanoCarouselFragment = R.id.actionBravanoCarousel;

    private ActionDirections() {
    }
}
