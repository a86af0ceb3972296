package com.quadarix.mapssdk;

/**
 * The corner of an icon where a badge is drawn.
 */
public enum BadgePosition {
    topRight,
    bottomLeft
}
