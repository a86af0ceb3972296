/*
 * Resolves the children of a ConstraintLayout card (an image, a divider, an icon, a nested
 * ConstraintLayout, a CardView, a RecyclerView and a caption text) and exposes four of them along
 * with the root. CoordinatorButtonBinding.bind calls bind on its listCard child, so a failure here
 * surfaces from that call. bind walks the lookups in one nested chain and builds the instance only
 * when every one succeeds; otherwise a single shared throw reports the id tried last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

/**
 * View binding for a card layout with an image, a list and a label.
 *
 * @see View
 * @see ViewBinding
 */
public final class ListCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView labelText;

    private ListCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                              @NonNull View dividerView, @NonNull ConstraintLayout locationLayout,
                              @NonNull ImageView iconView, @NonNull ConstraintLayout eventTagsLayout,
                              @NonNull CardView cardView, @NonNull RecyclerView recyclerView,
                              @NonNull TextView labelText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link ListCardBinding}.
     *
     * @param view View to bind.
     * @return ListCardBinding instance for the given view.
     */
    public static ListCardBinding bind(View view) {
        // Each step sets id before searching, which lets the final throw name whichever child
        // failed.
        int id = ViewIds.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.listDivider;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                // The root itself serves as locationLayout and is passed to the constructor twice,
                // as rootView and as locationLayout. The cast runs only after the image and
                // divider are found, so a root that is not a ConstraintLayout fails here with a
                // ClassCastException.
                var locationLayout = (ConstraintLayout) view;
                id = ViewIds.iconView;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = ViewIds.eventTagsLayout;
                    ConstraintLayout eventTagsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (eventTagsLayout != null) {
                        id = ViewIds.cardView;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                        if (cardView != null) {
                            id = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // labelText is found under ViewIds.captionText, the same id
                                // RatingTextBinding uses for its countText.
                                id = ViewIds.captionText;
                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (labelText != null) {
                                    // dividerView, iconView and eventTagsLayout must all exist for
                                    // this return, though the public fields keep only the image,
                                    // card, list and label.
                                    return new ListCardBinding(locationLayout, imageView, dividerView,
                                            locationLayout, iconView, eventTagsLayout, cardView, recyclerView,
                                            labelText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if every view up to cardView resolves but recyclerView is null, id equals
        // ViewIds.recyclerView here and the message ends with that resource's name.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
