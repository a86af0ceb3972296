package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import databinding.DualViewBinding;

/**
 * View binding for a coordinator layout with a list card, a scroll view and an action button.
 *
 * @see CoordinatorLayout
 * @see ViewBinding
 */
public final class CoordinatorButtonBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ListCardBinding includedHeader;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final DualViewBinding includedFooter;

    /**
     * scrollView and spaceView are required by bind but not stored.
     */
    private CoordinatorButtonBinding(@NonNull CoordinatorLayout rootView, @NonNull ListCardBinding includedHeader,
                                     @NonNull NestedScrollView scrollView, @NonNull FrameLayout frameLayout,
                                     @NonNull Button actionButton, @NonNull View spaceView,
                                     @NonNull DualViewBinding includedFooter) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.includedFooter = includedFooter;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link CoordinatorButtonBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return CoordinatorButtonBinding instance for the inflated view.
     */
    public static CoordinatorButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so parent's layout params apply, then adds the root only when
        // attachToRoot is true.
        View root = inflater.inflate(LayoutIds.LayoutCoordinatorButton, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link CoordinatorButtonBinding}.
     *
     * @param view View to bind.
     * @return CoordinatorButtonBinding instance for the given view.
     */
    public static CoordinatorButtonBinding bind(View view) {
        // Views are checked in order; the first missing one ends the chain and its id goes into
        // the error message.
        int id = ViewIds.listCard;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // The header is bound as a nested binding; a missing child inside it throws from that
            // bind with its own id.
            ListCardBinding includedHeader = ListCardBinding.bind(headerView);
            id = ViewIds.content;
            // The scroll view is found under the id content.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView != null) {
                id = ViewIds.frameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = ViewIds.actionButton;
                    Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (actionButton != null) {
                        id = ViewIds.spaceView;
                        View spaceView = ViewBindings.findChildViewById(view, id);
                        if (spaceView != null) {
                            id = ViewIds.connectionCard;
                            View footerView = ViewBindings.findChildViewById(view, id);
                            if (footerView != null) {
                                // The footer is bound through DualViewBinding, which may throw
                                // on its own missing children.
                                DualViewBinding includedFooter = DualViewBinding.bind(footerView);
                                return new CoordinatorButtonBinding((CoordinatorLayout) view, includedHeader, scrollView,
                                        frameLayout, actionButton, spaceView, includedFooter);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; names the first missing id.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
