/*
 * Builds a vertical LinearLayout with one TextView per floor and keeps their styling in step with
 * the selected floor and the user's floor. setList rebuilds the children, while the two setters
 * only store a z-index; each of them then calls refresh, which restyles every child by its index.
 * Because of that, the child order must always match the floors list. A click sets the selection
 * itself before it tells the listener.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The floor selector the SDK shows when the app sets none: a column of floor names, the top floor
 * first, at the map's end edge; the current floor is highlighted and the user's floor marked.
 */
public class MPDefaultFloorSelector implements FloorSelectorInterface {
    /**
     * The view returned by getView; its children are in the same order as floors.
     */
    private final LinearLayout column;
    private final List<Floor> floors = new ArrayList<>();
    private FloorSelectorManagerListener listener;
    /**
     * Defaults to 0, so a floor whose z-index is 0 is highlighted before any selection is made.
     */
    private int selectedZIndex;
    /**
     * Until setUserPositionFloor is called, refresh bolds only a floor whose z-index equals
     * Integer.MAX_VALUE.
     */
    private int userZIndex = Integer.MAX_VALUE;

    public MPDefaultFloorSelector(Context context) {
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Stays hidden until show(true, ...) is called with a non-empty list.
        column.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return column;
    }

    @Override
    public void setOnFloorSelectionChangedListener(FloorSelectorManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setList(List<Floor> list) {
        floors.clear();
        if (list != null) {
            floors.addAll(list);
            // The list is sorted in the reverse of Floor's natural order; a null list leaves the
            // column empty.
            Collections.sort(floors, Collections.reverseOrder());
        }
        column.removeAllViews();
        int pad = DisplayScale.scale(8);
        for (Floor floor : floors) {
            TextView item = new TextView(column.getContext());
            item.setText(floor.getDisplayName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            // The lambda captures each floor, so a click reports that exact Floor object.
            item.setOnClickListener(v -> onFloorClicked(floor));
            column.addView(item);
        }
        // Styles the new children right away with the current selection and user floor.
        refresh();
    }

    @Override
    public void setSelectedFloorByZIndex(int zIndex) {
        selectedZIndex = zIndex;
        refresh();
    }

    @Override
    public void setUserPositionFloor(int zIndex) {
        userZIndex = zIndex;
        refresh();
    }

    @Override
    public void show(boolean show, boolean animated) {
        // A selector with no floors stays gone even when it is asked to show.
        column.setVisibility(show && !floors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onFloorClicked(Floor floor) {
        // The highlight is updated before the listener runs, so the listener already sees the new
        // selection on screen.
        selectedZIndex = floor.getZIndex();
        refresh();
        if (listener != null) {
            listener.onFloorSelected(floor);
        }
    }

    private void refresh() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView item = (TextView) column.getChildAt(i);
            // Child i stands for floors.get(i); setList adds exactly one child per floor, in list
            // order.
            int z = floors.get(i).getZIndex();
            item.setBackgroundColor(z == selectedZIndex ? QuadaRix.getHighLightColor() : Color.TRANSPARENT);
            item.setTextColor(z == selectedZIndex ? Color.WHITE : Color.BLACK);
            item.setTypeface(null, z == userZIndex ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }
}
