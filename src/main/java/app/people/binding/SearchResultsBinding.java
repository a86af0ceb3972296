/*
 * Binds a ConstraintLayout root holding a button, an empty-state view, a text view, a
 * RecyclerView, an edit text and a SwipeRefreshLayout that sits below the root as an ordinary
 * child. bind finds all six by id and casts each, and the private constructor sets the button,
 * text and edit text fields from them. inflate creates the layout under a parent and then
 * delegates to bind.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout with a button, a text view and an edit text,
 * next to an empty-state view, a recycler view and a swipe refresh layout.
 */
public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the Button with id button.
     */
    @NonNull
    public final Button button;

    /**
     * Filled from the EditText with id editText.
     */
    @NonNull
    public final EditText editText;
    
    /**
     * Filled from the TextView with id emptyText.
     */
    @NonNull
    public final TextView textView;

    /**
     * Takes the root and six views in the order bind finds them, with editText after recyclerView
     * rather than next to the other text fields; the call in bind must match this order.
     */
    private SearchResultsBinding(
        @NonNull ConstraintLayout root,
        @NonNull Button button,
        @NonNull LottieEmptyView lottieEmptyView,
        @NonNull TextView textView,
        @NonNull RecyclerView recyclerView,
        @NonNull EditText editText,
        @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.root = root;
        this.button = button;
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated detached so that bind receives its ConstraintLayout root, not parent.
     * addView attaches it only when attachToParent is true, and if bind then throws, the view
     * stays in parent.
     */
    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PeopleLayouts.searchResults, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in a fixed order and stop at the first missing id with a
     * NullPointerException naming it. A view found with another type throws ClassCastException at
     * its cast.
     */
    @NonNull
    public static SearchResultsBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.button;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        Button button = (Button) view;

        // The id emptyView must hold the imported empty-state widget type, not a plain TextView;
        // the TextView comes from id emptyText.
        id = PeopleViewIds.emptyView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        LottieEmptyView lottieEmptyView = (LottieEmptyView) view;

        id = PeopleViewIds.emptyText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textView = (TextView) view;

        id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        id = PeopleViewIds.editText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        EditText editText = (EditText) view;

        // Here the SwipeRefreshLayout is a descendant found by id, so the root can stay a
        // ConstraintLayout. A missing swipeRefresh id throws like the others.
        id = PeopleViewIds.swipeRefresh;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;

        // The root cast comes last, after every child was found.
        return new SearchResultsBinding((ConstraintLayout) rootView, button, lottieEmptyView,
            textView, recyclerView, editText, swipeRefreshLayout);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
