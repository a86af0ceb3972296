/*
 * Wraps an inflated LinearLayout and resolves three required children by id: a RecyclerView, an
 * ExpandableTextLayout and a TextView. bind checks them in that fixed order and hands the found
 * views to the private constructor, so an instance exists only once every child has been found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

/**
 * View binding for a linear layout with a list and an expandable text.
 *
 * @see LinearLayout
 * @see ViewBinding
 */
public final class ExpandableTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExpandableTextLayout expandableText;

    private ExpandableTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                                  @NonNull ExpandableTextLayout expandableText, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.expandableText = expandableText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link ExpandableTextBinding}.
     *
     * @param view View to bind.
     * @return ExpandableTextBinding instance for the given view.
     */
    public static ExpandableTextBinding bind(View view) {
        // id is reassigned before each search, so it always holds the id of the lookup last tried
        // and the shared throw below names the first child that was not found.
        int id = ViewIds.itemsRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.expandableText;
            ExpandableTextLayout expandableText = (ExpandableTextLayout) ViewBindings.findChildViewById(view, id);
            if (expandableText != null) {
                // This lookup must succeed for bind to return, even though no public field exposes
                // labelText afterwards.
                id = ViewIds.labelText;
                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelText != null) {
                    // If view is not a LinearLayout, this cast throws a ClassCastException instead
                    // of the NullPointerException below.
                    return new ExpandableTextBinding((LinearLayout) view, recyclerView, expandableText, labelText);
                }
            }
        }

        // Example: recyclerView is found but expandableText is null, so id still equals
        // ViewIds.expandableText here and that resource's name ends the message.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
