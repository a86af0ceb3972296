/*
 * Binds a ConstraintLayout root to its one RecyclerView. The view comes either from the caller
 * (bind) or from inflating the list layout first (inflate), which then delegates to bind.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout holding a single RecyclerView.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private ListBinding(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the result is the layout's own root, which is what bind
     * expects, while parent still supplies layout params. Attaching is left to addView when
     * attachToParent is true.
     */
    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PeopleLayouts.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id if the RecyclerView is absent, and
     * ClassCastException if that view or the root has another type.
     */
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        return new ListBinding((ConstraintLayout) rootView, recyclerView);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
