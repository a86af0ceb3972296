/*
 * Binds a ConstraintLayout root to a RecyclerView and one TextView, both found by id and cast in
 * bind before the root is cast and wrapped. There is no inflate method, so the caller supplies the
 * inflated view.
 */
package app.people.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout with a RecyclerView and a text view.
 */
public final class RecyclerHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id headerText.
     */
    @NonNull
    public final TextView textView;

    private RecyclerHeaderBinding(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView textView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The RecyclerView is checked first, so with both ids missing the exception names
     * recyclerView. A view of another type under either id throws ClassCastException.
     */
    @NonNull
    public static RecyclerHeaderBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        id = PeopleViewIds.headerText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textView = (TextView) view;

        return new RecyclerHeaderBinding((ConstraintLayout) rootView, recyclerView, textView);
    }

    /**
     * Provides the readable resource name used in the exception message.
     */
    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
