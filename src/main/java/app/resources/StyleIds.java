/*
 * Gathers style resource identifiers: styleDefault is a fixed literal and the other eight alias
 * fields of the generated R.style class. groupLabel and leafLabel share names with fields in
 * ColorIds, but these hold style ids, so each must go to an API expecting that resource type.
 */
package app.resources;

public final class StyleIds {

    public static final int styleDefault = 0x7f140169;
    public static final int dialogMessage = com.dravono.apps.android.ecomondo.R.style.TextAppearance_Dialog_Message;
    public static final int dialogTitle = com.dravono.apps.android.ecomondo.R.style.TextAppearance_Dialog_Title;
    public static final int dialogTheme = com.dravono.apps.android.ecomondo.R.style.DialogTheme;
    public static final int groupLabel = com.dravono.apps.android.ecomondo.R.style.TextAppearance_Filter_GroupLabel;
    public static final int leafLabel = com.dravono.apps.android.ecomondo.R.style.TextAppearance_Filter_LeafLabel;
    public static final int searchViewText = com.dravono.apps.android.ecomondo.R.style.TextAppearance_SearchView;
    public static final int themeNoActionBar = com.dravono.apps.android.ecomondo.R.style.ThemeNoActionBar;
    public static final int themeWithActionBar = com.dravono.apps.android.ecomondo.R.style.ThemeWithActionBar;
}
