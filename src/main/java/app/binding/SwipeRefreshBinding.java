package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * View binding for a swipe-to-refresh layout with a header card, a scroll view and a list.
 *
 * @see SwipeRefreshLayout
 * @see ViewBinding
 */
public final class SwipeRefreshBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final UnderlinedCardBinding headerBinding;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Space spaceView;

    /**
     * rootView and refreshLayout are the same object: the root itself serves as the refresh
     * layout.
     */
    private SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull UnderlinedCardBinding headerBinding,
                                @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
                                @NonNull SwipeRefreshLayout refreshLayout, @NonNull Space spaceView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.spaceView = spaceView;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link SwipeRefreshBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return SwipeRefreshBinding instance for the inflated view.
     */
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so layout params come from parent, then adds the root only when
        // attachToRoot is true.
        View root = inflater.inflate(LayoutIds.LayoutSwipeRefresh, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link SwipeRefreshBinding}.
     *
     * @param view View to bind.
     * @return SwipeRefreshBinding instance for the given view.
     */
    public static SwipeRefreshBinding bind(View view) {
        // Lookups are ordered and stop at the first miss; id always holds the id being checked, so
        // the error names it.
        int id = ViewIds.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // The header is bound as a nested card binding; if any of its own children is missing,
            // that bind throws first with its own id.
            UnderlinedCardBinding headerBinding = UnderlinedCardBinding.bind(headerView);
            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // The root is reused as the refresh layout; a root of another type throws
                    // ClassCastException here.
                    var swipeRefreshView = (SwipeRefreshLayout) view;
                    id = ViewIds.space;
                    Space spaceView = (Space) ViewBindings.findChildViewById(view, id);
                    if (spaceView != null) {
                        return new SwipeRefreshBinding(swipeRefreshView, headerBinding, scrollView, recyclerView,
                                swipeRefreshView, spaceView);
                    }
                }
            }
        }

        // Reached only on a null lookup; the message names the first missing id.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
