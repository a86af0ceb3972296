/*
 * Holds four compile-time int constants; javac copies their values into callers, so changing one
 * means recompiling every class that uses it.
 */
package com.dravono.apps.feature.bravano;

public final class ExhibitorResourceIds {

    public static final int exhibitorListLayout = 2131099710;

    public static final int exhibitorItemLayout = 2131100266;

    public static final int exhibitorHeaderLayout = 2131100267;

    public static final int exhibitorFooterLayout = 2131100320;
}
