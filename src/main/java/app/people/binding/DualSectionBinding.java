/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout, exposing two nested
 * ImageTextBinding sections found by id below that root. The static bind is the only way to get an
 * instance. It looks up both sections in turn and hands each found view to ImageTextBinding.bind.
 * Only then does it cast the root and build the object, so every field is set once and is never
 * null.
 */
package app.people.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleViewIds;

import databinding.ImageTextBinding;

/**
 * View binding for a people feature layout with two included image-text sections.
 */
public final class DualSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageTextBinding notebookSection;

    @NonNull
    public final ImageTextBinding titleSection;

    private DualSectionBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageTextBinding notebookSection,
        @NonNull ImageTextBinding titleSection
    ) {
        this.root = root;
        this.notebookSection = notebookSection;
        this.titleSection = titleSection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The notebook section is checked first, so when both ids are absent the exception names
     * notebookSection. A root that is not a ConstraintLayout fails with ClassCastException only
     * after both lookups succeed.
     */
    @NonNull
    public static DualSectionBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.notebookSection;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageTextBinding notebookSection = ImageTextBinding.bind(view);

        id = PeopleViewIds.titleSection;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageTextBinding titleSection = ImageTextBinding.bind(view);

        return new DualSectionBinding((ConstraintLayout) rootView, notebookSection, titleSection);
    }

    /**
     * Gives the id's full resource name for the error text instead of a bare integer.
     */
    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
