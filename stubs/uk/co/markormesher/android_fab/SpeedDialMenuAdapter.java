// Stand-in for android-fab (not served): what the speed-dial menu shows and what its entries do.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.widget.TextView;

public abstract class SpeedDialMenuAdapter {

    public abstract int getCount();

    public abstract SpeedDialMenuItem getMenuItem(Context context, int position);

    public int getBackgroundColour(int position) {
        return 0;
    }

    public void onPrepareItemLabel(Context context, int position, TextView label) {
    }

    /** Returns whether the menu closes after the click. */
    public boolean onMenuItemClick(int position) {
        return true;
    }
}
