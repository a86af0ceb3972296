// Stand-in for materialscrollbar (not served): row depths of a list of equal rows under sticky
// headers, for an adapter that implements ICustomScroller through it.
package com.turingtechnologies.materialscrollbar;

import androidx.recyclerview.widget.RecyclerView;

public final class StickyScrolling {

    private StickyScrolling() {
    }

    /** An adapter that gives its row heights; told its row count whenever it changes. */
    public interface Heights {
        void onItemCountChanged(int count);

        int getItemHeight();

        int getHeaderHeight();
    }

    /** The depths of count rows of the adapter's row height. */
    public static final class Depths {
        private final int count;
        private int rowHeight;

        public Depths(int count) {
            this.count = count;
        }

        public void measure(Heights heights) {
            rowHeight = Math.max(1, heights.getItemHeight());
        }

        public int depthOf(int position) {
            return Math.max(0, Math.min(position, count)) * rowHeight;
        }

        public int indexAt(float offset) {
            int index = (int) (Math.max(0f, Math.min(1f, offset)) * count);
            return Math.max(0, Math.min(index, count - 1));
        }

        public int total() {
            return count * rowHeight;
        }
    }

    /** The list's own scroll bar gives way to the stand-in's. */
    public static void prepare(RecyclerView recyclerView) {
        recyclerView.setVerticalScrollBarEnabled(false);
    }
}
