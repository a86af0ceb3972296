/*
 * Holds one fixed integer id constant used for the map marker size.
 */
package com.dravono.apps.maps;

public final class MapDimenIds {
	public static final int mapMarkerSize = 2131165433;
}
