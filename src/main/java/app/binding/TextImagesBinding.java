/*
 * Resolves a TextView and two ImageViews inside a ConstraintLayout root and exposes the text, one
 * icon and the root. bind checks them in order and throws naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

/**
 * View binding for a layout with a text and two images.
 *
 * @see View
 * @see ViewBinding
 */
public final class TextImagesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView iconView;

    private TextImagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
                              @NonNull ConstraintLayout locationLayout, @NonNull ImageView iconView,
                              @NonNull ImageView eventTagsIcon) {
        this.rootView = rootView;
        this.textView = textView;
        this.iconView = iconView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link TextImagesBinding}.
     *
     * @param view View to bind.
     * @return TextImagesBinding instance for the given view.
     */
    public static TextImagesBinding bind(View view) {
        // id is set before each search, so it always matches the lookup that failed.
        int id = ViewIds.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // As in ListCardBinding, the root doubles as locationLayout and is passed to the
            // constructor twice. The cast comes after textView is found, so a root of the wrong
            // type fails only at this point, with a ClassCastException.
            var locationLayout = (ConstraintLayout) view;
            id = ViewIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                // eventTagsIcon is required for the return, but no field keeps it afterwards.
                id = ViewIds.eventTagsIcon;
                ImageView eventTagsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (eventTagsIcon != null) {
                    return new TextImagesBinding(locationLayout, textView, locationLayout, iconView,
                            eventTagsIcon);
                }
            }
        }

        // Example: textView and iconView resolve but eventTagsIcon is null, so id is
        // ViewIds.eventTagsIcon and the message names that resource.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
