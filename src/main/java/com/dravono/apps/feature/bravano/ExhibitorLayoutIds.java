package com.dravono.apps.feature.bravano;

/**
 * Layouts of the exhibitor screens.
 */
public final class ExhibitorLayoutIds {
    public static final int layout = R.layout.fragment_filter_bottom_sheet;

    private ExhibitorLayoutIds() {
    }
}
