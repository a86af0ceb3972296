package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.core.ui.widget.SwapTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.errors.LayoutIds;

import java.util.Objects;

/**
 * View binding for a layout whose root is a {@link SwapTextView}.
 *
 * @see View
 * @see ViewBinding
 */
public final class SwapTextViewBinding implements ViewBinding {

    @NonNull
    private final SwapTextView rootView;

    @NonNull
    public final SwapTextView swapTextView;

    /**
     * Both arguments are the same view, since the layout root is itself the text view.
     */
    private SwapTextViewBinding(@NonNull SwapTextView rootView, @NonNull SwapTextView swapTextView) {
        this.rootView = rootView;
        this.swapTextView = swapTextView;
    }

    @NonNull
    @Override
    public SwapTextView getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link SwapTextViewBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return SwapTextViewBinding instance for the inflated view.
     */
    public static SwapTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so layout params come from parent, then adds the root only when
        // attachToRoot is true.
        View root = inflater.inflate(LayoutIds.LayoutSwapTextView, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link SwapTextViewBinding}.
     *
     * @param view View to bind.
     * @return SwapTextViewBinding instance for the given view.
     */
    public static SwapTextViewBinding bind(@NonNull View view) {
        // Unlike the other bindings there are no child lookups; a null view fails here with the
        // message rootView.
        Objects.requireNonNull(view, "rootView");

        // The root must be a SwapTextView or the cast throws ClassCastException.
        var textView = (SwapTextView) view;
        return new SwapTextViewBinding(textView, textView);
    }

}
