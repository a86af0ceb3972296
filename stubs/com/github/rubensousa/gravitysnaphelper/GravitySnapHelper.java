// Stand-in for GravitySnapHelper (com.github.rubensousa:gravitysnaphelper, not served): snaps a
// scrolled list so a child lines up with the list's start; other gravities snap to the centre.
package com.github.rubensousa.gravitysnaphelper;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only Gravity.START has its own snapping, and it ignores right-to-left layout. END, TOP
        // and BOTTOM fall back to LinearSnapHelper's centring here, while the real helper snaps
        // them to the matching edge.
        if (gravity != Gravity.START) return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        OrientationHelper helper = helper(layoutManager);
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return layoutManager.canScrollHorizontally() ? new int[] {distance, 0} : new int[] {0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (gravity != Gravity.START || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int first = linear.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return null;
        View child = linear.findViewByPosition(first);
        OrientationHelper helper = helper(layoutManager);
        // The first child is kept while at least half of it shows; otherwise the next one snaps.
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        if (visible * 2 >= helper.getDecoratedMeasurement(child) || first == linear.getItemCount() - 1) {
            return child;
        }
        return linear.findViewByPosition(first + 1);
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }
}
