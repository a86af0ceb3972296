/*
 * Holds four fixed integer ids for the map title, subtitle, hint and error strings.
 */
package com.dravono.apps.maps;

public final class MapStringIds {
	public static final int mapTitle = 2131951867;

	public static final int mapSubtitle = 2131952158;

	public static final int mapHint = 2131952177;

	public static final int mapError = 2131952247;
}
