/*
 * Holds one compile-time int constant, which javac inlines into each caller.
 */
package com.dravono.apps.feature.bravano;

public final class ExhibitorStringIds {

    public static final int exhibitorTitleString = 2131623948;
}
