/*
 * Binds a ConstraintLayout root with text views, image views and one included layout that is
 * wrapped in a nested DualViewBinding. The static bind resolves six ids in a fixed order, throwing
 * NullPointerException at the first missing one and ClassCastException where a cast view has
 * another type. Only after all six pass does it cast the root and call the private constructor,
 * which copies the views into public final fields.
 */
package app.people.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleViewIds;

import databinding.DualViewBinding;

/**
 * View binding for a people feature layout with text views, images and an included layout.
 */
public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the view with id iconImage.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Filled from the view with id description.
     */
    @NonNull
    public final TextView commentController;

    @NonNull
    public final TextView descriptionText;

    /**
     * Built by DualViewBinding.bind from the included view with id itemInfo.
     */
    @NonNull
    public final DualViewBinding itemInfo;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are positional and three of them are TextViews, so the call in bind must keep
     * this order. Exchanging two of them still compiles and fills the wrong fields.
     */
    private ItemInfoBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView commentController,
        @NonNull ImageView avatarImage,
        @NonNull TextView titleText,
        @NonNull ImageView shareImage,
        @NonNull TextView descriptionText,
        @NonNull DualViewBinding itemInfo
    ) {
        this.root = root;
        this.commentController = commentController;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.itemInfo = itemInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.description;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView commentController = (TextView) view;

        id = PeopleViewIds.iconImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageView avatarImage = (ImageView) view;

        id = PeopleViewIds.titleText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView titleText = (TextView) view;

        id = PeopleViewIds.shareImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageView shareImage = (ImageView) view;

        id = PeopleViewIds.descriptionText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView descriptionText = (TextView) view;

        // The included layout is not cast. Its root view goes to DualViewBinding.bind, and if that
        // call throws, this bind stops there.
        id = PeopleViewIds.itemInfo;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        DualViewBinding itemInfo = DualViewBinding.bind(view);

        // The root cast runs after every lookup, so a root that is not a ConstraintLayout fails
        // last.
        return new ItemInfoBinding((ConstraintLayout) rootView, commentController, 
            avatarImage, titleText, shareImage, descriptionText, itemInfo);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
