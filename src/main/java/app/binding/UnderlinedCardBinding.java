/*
 * Resolves an underlined button, a label text, a value text and a divider inside a CardView root,
 * and exposes all of them except the value text. SwipeRefreshBinding.bind runs this on its header
 * child, so a missing view here aborts that outer binding too.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * View binding for a card holding an underlined button, two texts and a divider.
 *
 * @see View
 * @see ViewBinding
 */
public final class UnderlinedCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ButtonUnderlined underlinedButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View dividerView;

    private UnderlinedCardBinding(@NonNull CardView rootView, @NonNull ButtonUnderlined underlinedButton, @NonNull TextView labelText,
                                  @NonNull TextView valueText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.underlinedButton = underlinedButton;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Bind the given {@code view} to instantiate {@link UnderlinedCardBinding}.
     *
     * @param view View to bind.
     * @return UnderlinedCardBinding instance for the given view.
     */
    public static UnderlinedCardBinding bind(View view) {
        int id = ViewIds.underlinedButton;
        // Lookups run in the order button, label, value, divider, and id always holds the one
        // being tried for the error below.
        ButtonUnderlined button = (ButtonUnderlined) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.labelText;
            TextView label = (TextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = ViewIds.valueText;
                // The value text must exist for binding to succeed, although no field keeps it.
                TextView value = (TextView) ViewBindings.findChildViewById(view, id);
                if (value != null) {
                    id = ViewIds.dividerView;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        // Casting the root to CardView throws a ClassCastException if the layout
                        // root is some other type, and this happens only after all four children
                        // are found.
                        return new UnderlinedCardBinding((CardView) view, button, label, value, divider);
                    }
                }
            }
        }

        // Example: the button and label are found but valueText is missing, so id is
        // ViewIds.valueText and getResourceName puts its name in the message.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
