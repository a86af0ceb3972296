package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;

import databinding.AppBarBinding;

/**
 * View binding for a rating form with a rating bar and a text input.
 *
 * @see View
 * @see ViewBinding
 */
public final class RatingFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView counterText;

    /**
     * titleText and appBar must exist for bind to succeed but are not kept in fields.
     */
    private RatingFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull EditText editText,
                              @NonNull RatingBar ratingBar, @NonNull TextView counterText, @NonNull AppBarBinding appBar) {
        this.rootView = rootView;
        this.editText = editText;
        this.ratingBar = ratingBar;
        this.counterText = counterText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link RatingFormBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return RatingFormBinding instance for the inflated view.
     */
    public static RatingFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so layout params come from parent, then attaches only on request.
        View root = inflater.inflate(LayoutIds.LayoutRatingForm, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link RatingFormBinding}.
     *
     * @param view View to bind.
     * @return RatingFormBinding instance for the given view.
     */
    public static RatingFormBinding bind(View view) {
        // Lookups run in order; id always holds the one being checked, so the error names the
        // first missing view.
        int id = ViewIds.formTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.editText;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = ViewIds.ratingBar;
                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, id);
                if (ratingBar != null) {
                    id = ViewIds.counterText;
                    TextView counterText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (counterText != null) {
                        id = ViewIds.includedAppBar;
                        View appBarView = ViewBindings.findChildViewById(view, id);
                        if (appBarView != null) {
                            // The app bar is bound as a nested binding, which may throw with one
                            // of its own ids.
                            AppBarBinding appBar = AppBarBinding.bind(appBarView);
                            // The root must be a ConstraintLayout or the cast throws
                            // ClassCastException.
                            return new RatingFormBinding((ConstraintLayout) view, titleText, editText, ratingBar,
                                    counterText, appBar);
                        }
                    }
                }
            }
        }

        // Only reached after a null lookup.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
