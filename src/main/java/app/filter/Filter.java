package app.filter;

import java.util.List;

/**
 * A filter group ({@link FlatFilter} or {@link TreeFilter}): its id, type, title and how it is shown,
 * and which of its items are checked.
 */
public abstract class Filter {

    public abstract String getId();

    public abstract FilterType getType();

    public abstract String getTitle();

    public abstract boolean isDisplayTitle();

    public abstract boolean isCollapsible();

    public abstract boolean isChecked(String id);

    public abstract List<Checkable> getCheckedItems();

    /** A copy of this filter with no item checked. */
    public abstract Filter uncheckAll();
}
