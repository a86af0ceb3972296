package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravono.apps.core.ui.widget.SwapTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * View binding for a linear layout with a title and a {@link SwapTextView}.
 *
 * @see LinearLayout
 * @see ViewBinding
 */
public final class LinearTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwapTextView swapTextView;

    private LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
                              @NonNull SwapTextView swapTextView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.swapTextView = swapTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LinearTextBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return LinearTextBinding instance for the inflated view.
     */
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so layout params come from parent, then attaches only on request;
        // parent must be non-null then.
        View root = inflater.inflate(LayoutIds.LayoutLinearText, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link LinearTextBinding}.
     *
     * @param view View to bind.
     * @return LinearTextBinding instance for the given view.
     */
    public static LinearTextBinding bind(View view) {
        // Lookups run in order and stop at the first miss, leaving id naming it for the error
        // message.
        int id = ViewIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.swapTextView;
            SwapTextView swapTextView = (SwapTextView) ViewBindings.findChildViewById(view, id);
            if (swapTextView != null) {
                // The root must be a LinearLayout or the cast throws ClassCastException.
                return new LinearTextBinding((LinearLayout) view, titleText, swapTextView);
            }
        }

        // Only reached after a failed lookup.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
