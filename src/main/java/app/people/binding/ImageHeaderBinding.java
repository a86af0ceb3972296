/*
 * Binds a ConstraintLayout root holding two ImageViews and a TextView, each required and found by
 * id in bind before the root is cast and wrapped. A missing id stops bind with a
 * NullPointerException naming it, and a view of the wrong type stops it with ClassCastException.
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

/**
 * View binding for a people feature layout with two images and a text view.
 */
public final class ImageHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView keyText;

    @NonNull
    public final ImageView leftImage;

    /**
     * Filled from the view with id iconImage.
     */
    @NonNull
    public final ImageView rightImage;

    /**
     * leftImage and rightImage share a type and are positional, so swapping them in the call from
     * bind would still compile and would exchange the two fields.
     */
    private ImageHeaderBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView leftImage,
        @NonNull ImageView rightImage,
        @NonNull TextView keyText
    ) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.keyText = keyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is leftImage, iconImage, keyText; only the first missing id is reported.
     */
    @NonNull
    public static ImageHeaderBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.leftImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageView leftImage = (ImageView) view;

        id = PeopleViewIds.iconImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageView rightImage = (ImageView) view;

        id = PeopleViewIds.keyText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView keyText = (TextView) view;

        return new ImageHeaderBinding((ConstraintLayout) rootView, leftImage, rightImage, keyText);
    }

    /**
     * Resolves the id to its full resource name for the exception text.
     */
    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
