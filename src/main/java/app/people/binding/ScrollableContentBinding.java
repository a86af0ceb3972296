/*
 * Binds a layout whose root is a SwipeRefreshLayout, holding two included layouts wrapped in
 * nested bindings, a NestedScrollView and a RecyclerView. inflate builds the layout and delegates
 * to bind. bind finds each child by id, passes the two included views to their own binding classes
 * and casts the rest. Every child is required, and the first one missing ends bind with a
 * NullPointerException naming its id.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout rooted in a swipe refresh layout,
 * with two included layouts, a nested scroll view and a RecyclerView.
 */
public final class ScrollableContentBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout root;

    /**
     * Built by PersonItemBinding.bind from the included view with id personItem.
     */
    @NonNull
    public final PersonItemBinding commentHistory;

    /**
     * Built by RatingCardBinding.bind from the included view with id ratingCard.
     */
    @NonNull
    public final RatingCardBinding commentHistoryRating;

    /**
     * Filled from the NestedScrollView with id notebook.
     */
    @NonNull
    public final NestedScrollView notebook;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Refers to the same object as the result of getRoot, so a listener or refresh state set
     * through either applies to the one view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * root and swipeRefreshLayout share a type and receive the same view from bind. The two
     * included bindings have different types, so swapping those arguments would not compile.
     */
    private ScrollableContentBinding(
        @NonNull SwipeRefreshLayout root,
        @NonNull RatingCardBinding commentHistoryRating,
        @NonNull PersonItemBinding commentHistory,
        @NonNull NestedScrollView notebook,
        @NonNull RecyclerView recyclerView,
        @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.root = root;
        this.commentHistoryRating = commentHistoryRating;
        this.commentHistory = commentHistory;
        this.notebook = notebook;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, so the returned view is the SwipeRefreshLayout root that bind casts. It
     * is attached by addView only when attachToParent is true.
     */
    @NonNull
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PeopleLayouts.scrollableContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Included layouts are resolved first, rating card before person item, and each nested bind
     * call runs before the later ids are checked; any exception there ends this bind.
     */
    @NonNull
    public static ScrollableContentBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.ratingCard;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RatingCardBinding commentHistoryRating = RatingCardBinding.bind(view);

        id = PeopleViewIds.personItem;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        PersonItemBinding commentHistory = PersonItemBinding.bind(view);

        id = PeopleViewIds.notebook;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        NestedScrollView notebook = (NestedScrollView) view;

        id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        // swipeRefreshLayout uses the root view itself
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        // rootView goes in twice, as root and as swipeRefreshLayout. If it were not a
        // SwipeRefreshLayout, the cast just above would already have thrown ClassCastException
        // after all four lookups passed.
        return new ScrollableContentBinding((SwipeRefreshLayout) rootView, commentHistoryRating, 
            commentHistory, notebook, recyclerView, swipeRefreshLayout);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
