/*
 * Holds the style ids of the selected, unselected and switch text appearances, plus one attribute
 * for a horizontal progress bar.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Styles of the filter and selection widgets.
 */
public final class FilterViewModel {

    public static final int selectedTextAppearance = R.style.TextAppearance_Selection_Selected;
    public static final int unselectedTextAppearance = R.style.TextAppearance_Selection_Unselected;
    public static final int switchTextAppearance = R.style.TextAppearance_Switch;
    /**
     * This is an attribute id from the platform's R, not one of the app's styles, so it resolves
     * through the current theme instead of naming a style.
     */
    public static final int timeProgressBarStyle = android.R.attr.progressBarStyleHorizontal;

    private FilterViewModel() {
    }
}
