// Stand-in for materialscrollbar (com.turingtechnologies.materialscrollbar, not served): the text an
// adapter gives for the indicator of the scroll bar at a position.
package com.turingtechnologies.materialscrollbar;

public interface ICustomAdapter {
    String getCustomStringForElement(int element);
}
