/*
 * Holds four children of a ConstraintLayout root, each found by id and cast to its widget type by
 * the static bind. Lookups run in a fixed order and the first missing id throws
 * NullPointerException, so a returned binding has every field filled. The private constructor only
 * stores what bind found. Field names do not all match the ids they come from, so the id notes on
 * the fields matter when editing the layout.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout with a recycler view, an expandable text
 * layout, a button and a text view.
 */
public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the view with id actionButton.
     */
    @NonNull
    public final Button contentContainer;

    /**
     * Filled from the view with id emptyLabel.
     */
    @NonNull
    public final TextView emptyView;

    /**
     * Filled from the view with id description.
     */
    @NonNull
    public final ExpandableTextLayout expandableChild;

    /**
     * Filled from the view with id listRecycler.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ExpandableListBinding(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView recyclerView,
        @NonNull ExpandableTextLayout expandableChild,
        @NonNull Button contentContainer,
        @NonNull TextView emptyView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.expandableChild = expandableChild;
        this.contentContainer = contentContainer;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each step is a null check and then a cast, so a view that exists under the id but has
     * another type throws ClassCastException rather than NullPointerException. The root is cast
     * last, after all four children were found.
     */
    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.listRecycler;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        id = PeopleViewIds.description;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ExpandableTextLayout expandableChild = (ExpandableTextLayout) view;

        id = PeopleViewIds.actionButton;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        Button contentContainer = (Button) view;

        id = PeopleViewIds.emptyLabel;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView emptyView = (TextView) view;

        // Arguments follow the constructor's parameter order, which differs from the order in
        // which the fields are declared.
        return new ExpandableListBinding((ConstraintLayout) rootView, recyclerView, 
            expandableChild, contentContainer, emptyView);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
