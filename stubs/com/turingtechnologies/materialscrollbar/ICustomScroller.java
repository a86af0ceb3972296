// Stand-in for materialscrollbar (not served): an adapter whose rows have their own heights tells the
// scroll bar the depth of each row and the row at a point of the bar.
package com.turingtechnologies.materialscrollbar;

public interface ICustomScroller {
    int getDepthForItem(int index);

    int getItemIndexForScroll(float scrollBarPos);

    int getTotalDepth();
}
