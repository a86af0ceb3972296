/*
 * Holds two fixed integer id constants for the map fragment and activity layouts.
 */
package com.dravono.apps.maps;

public final class MapLayoutIds {
	public static final int mapFragmentLayout = 2131558434;

	public static final int mapActivityLayout = 2131558638;
}
