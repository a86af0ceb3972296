// Stand-in for materialscrollbar's DragScrollBar (not served): a bar beside a list; dragging along it
// scrolls the list to the row at that point, and the indicator shows that row's text.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a fixed full-height handle that never follows the scroll, scrolls the list to the row
 * under any touch on the bar (the library's DragScrollBar answers only drags of its handle), and
 * ignores setIndicator's addSpaceSide, which the library acts on.
 */
public class DragScrollBar extends FrameLayout {

    private RecyclerView recyclerView;
    private AlphabetIndicator indicator;
    private final View handle;

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        addView(handle, new LayoutParams((int) (6 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
    }

    public void setScrollBarHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    public void setIndicator(AlphabetIndicator indicator, boolean addSpaceSide) {
        this.indicator = indicator;
        addView(indicator);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof StickyScrolling.Heights) {
            final StickyScrolling.Heights heights = (StickyScrolling.Heights) adapter;
            heights.onItemCountChanged(adapter.getItemCount());
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    heights.onItemCountChanged(adapter.getItemCount());
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    heights.onItemCountChanged(adapter.getItemCount());
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    heights.onItemCountChanged(adapter.getItemCount());
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof ICustomScroller)) return false;
        int index = ((ICustomScroller) recyclerView.getAdapter()).getItemIndexForScroll(event.getY() / Math.max(1, getHeight()));
        recyclerView.scrollToPosition(index);
        if (indicator != null) {
            boolean dragging = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
            indicator.setVisibility(dragging ? VISIBLE : GONE);
            if (recyclerView.getAdapter() instanceof ICustomAdapter) {
                indicator.setText(((ICustomAdapter) recyclerView.getAdapter()).getCustomStringForElement(index));
            }
        }
        return true;
    }
}
