/*
 * Holds one fixed integer id constant for the map menu.
 */
package com.dravono.apps.maps;

public final class MapMenuIds {
	public static final int mapMenu = 2131623936;
}
