// Stand-in for android-fab (uk.co.markormesher:android-fab, not served): one entry of the speed-dial
// menu, an icon and a label.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SpeedDialMenuItem {
    final Drawable icon;
    final String label;

    public SpeedDialMenuItem(Context context, Drawable icon, int labelRes) {
        this.icon = icon;
        this.label = context.getString(labelRes);
    }
}
