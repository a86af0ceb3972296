// Stand-in for android-fab's FloatingActionButton (not served): a round button whose click opens a
// speed-dial menu of the adapter's entries above it, over a cover of the content; an entry's click
// goes to the adapter and closes the menu.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Toggles a vertical menu of adapter-built rows above a 56 dp button, filling the whole view with
 * the cover colour while the menu is open. The button colour is applied only in
 * rebuildSpeedDialMenu, so it must be set before the adapter or followed by a rebuild. A row
 * closes the menu only when the adapter's click handler returns true.
 */
public class FloatingActionButton extends FrameLayout {

    private final FrameLayout iconWrapper;
    private final LinearLayout menu;
    private SpeedDialMenuAdapter speedDialMenuAdapter;
    private SpeedDialMenuOpenListener openListener;
    private SpeedDialMenuCloseListener closeListener;
    private int contentCoverColour;
    private int buttonBackgroundColour;
    private boolean open;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        iconWrapper = new FrameLayout(context);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(iconWrapper, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        iconWrapper.setOnClickListener(v -> toggleSpeedDialMenu());
    }

    public FrameLayout getIconWrapper() {
        return iconWrapper;
    }

    public SpeedDialMenuAdapter getSpeedDialMenuAdapter() {
        return speedDialMenuAdapter;
    }

    public void setSpeedDialMenuAdapter(SpeedDialMenuAdapter adapter) {
        speedDialMenuAdapter = adapter;
        rebuildSpeedDialMenu();
    }

    public int getContentCoverColour() {
        return contentCoverColour;
    }

    public void setContentCoverColour(int colour) {
        contentCoverColour = colour;
    }

    public int getButtonBackgroundColour() {
        return buttonBackgroundColour;
    }

    public void setButtonBackgroundColour(int colour) {
        buttonBackgroundColour = colour;
    }

    public void setOnSpeedDialMenuOpenListener(SpeedDialMenuOpenListener listener) {
        openListener = listener;
    }

    public void setOnSpeedDialMenuCloseListener(SpeedDialMenuCloseListener listener) {
        closeListener = listener;
    }

    public boolean isSpeedDialMenuOpen() {
        return open;
    }

    public void toggleSpeedDialMenu() {
        open = !open;
        menu.setVisibility(open ? VISIBLE : GONE);
        setBackgroundColor(open ? contentCoverColour : 0);
        if (open && openListener != null) openListener.onOpen(this);
        if (!open && closeListener != null) closeListener.onClose(this);
    }

    /** Builds the entries and the button's colour anew from the adapter. */
    public void rebuildSpeedDialMenu() {
        iconWrapper.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColour));
        menu.removeAllViews();
        if (speedDialMenuAdapter == null) return;
        Context context = getContext();
        for (int i = 0; i < speedDialMenuAdapter.getCount(); i++) {
            final int position = i;
            SpeedDialMenuItem item = speedDialMenuAdapter.getMenuItem(context, position);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            TextView label = new TextView(context);
            label.setText(item.label);
            speedDialMenuAdapter.onPrepareItemLabel(context, position, label);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.icon);
            icon.setBackgroundTintList(ColorStateList.valueOf(speedDialMenuAdapter.getBackgroundColour(position)));
            row.addView(label);
            row.addView(icon);
            row.setOnClickListener(v -> {
                if (speedDialMenuAdapter.onMenuItemClick(position) && open) toggleSpeedDialMenu();
            });
            menu.addView(row);
        }
    }
}
