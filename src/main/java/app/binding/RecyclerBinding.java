package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

/**
 * View binding for a layout holding a {@link RecyclerView}.
 *
 * @see ConstraintLayout
 * @see ViewBinding
 */
public final class RecyclerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link RecyclerBinding}.
     *
     * @param view View to bind.
     * @return RecyclerBinding instance for the given view.
     */
    public static RecyclerBinding bind(View view) {
        // The single required child; if it is missing the error names its resource id.
        int id = ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            var name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        return new RecyclerBinding((ConstraintLayout) view, recyclerView);
    }

}
