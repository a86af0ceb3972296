/*
 * Resolves a title TextView, a SwapRatingBar and a count TextView inside a ConstraintLayout root
 * and exposes the bar and the count. bind checks them in that order and throws on the first one
 * that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

import com.dravono.apps.core.ui.widget.SwapRatingBar;

/**
 * View binding for a layout showing a rating bar with its texts.
 *
 * @see ConstraintLayout
 * @see ViewBinding
 */
public final class RatingTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwapRatingBar ratingBar;

    @NonNull
    public final TextView countText;

    private RatingTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                              @NonNull SwapRatingBar ratingBar, @NonNull TextView countText) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.countText = countText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link RatingTextBinding}.
     *
     * @param view View to bind.
     * @return RatingTextBinding instance for the given view.
     */
    public static RatingTextBinding bind(View view) {
        // id tracks the current lookup, so the shared throw names whichever child was absent.
        int id = ViewIds.ratingTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.swapRatingBar;
            SwapRatingBar ratingBar = (SwapRatingBar) ViewBindings.findChildViewById(view, id);
            if (ratingBar != null) {
                // The count text is read from ViewIds.captionText, the id that ListCardBinding
                // uses for its labelText.
                id = ViewIds.captionText;
                TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                if (countText != null) {
                    // No field keeps titleText, but its lookup still gates this return.
                    return new RatingTextBinding((ConstraintLayout) view, titleText, ratingBar, countText);
                }
            }
        }

        // Example: the title is found and swapRatingBar is null, so id is ViewIds.swapRatingBar
        // and the NullPointerException message carries that resource name.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
