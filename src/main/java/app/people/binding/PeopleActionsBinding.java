/*
 * Turns an inflated action-panel layout into one object holding typed references to its child
 * views. bind looks up eight child views under the given root in a fixed order, casting each one
 * to the type it expects. Only when every lookup succeeds does it build the binding around the
 * root, cast to ConstraintLayout. The local id is reassigned before each lookup, so a null result
 * drops straight to the shared error path with id still naming the view that was missing. Callers
 * then read the public fields and getRoot.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.apps.feature.people.PeopleViewIds;

public final class PeopleActionsBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout, and handed back by
     * getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final Button primaryButton;
    public final Button secondaryButton;
    public final DravonoLoader loader;
    public final TextView statusText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Private, so within this class instances come from bind alone, and bind has already checked
     * that every view argument is non-null.
     */
    private PeopleActionsBinding(
            ConstraintLayout rootLayout,
            Button primaryButton,
            Button secondaryButton,
            DravonoLoader loader,
            TextView statusText,
            ImageView iconImage,
            android.view.View dividerView,
            TextView subtitleText,
            TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.loader = loader;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each ViewBindings.findChildViewById call searches the descendants of view, not view itself.
     * A view that is found but has the wrong class fails its cast with ClassCastException instead
     * of reaching the missing-view message.
     */
    public static PeopleActionsBinding bind(View view) {
        int id = PeopleViewIds.primaryButton;
        Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = PeopleViewIds.secondaryButton;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondaryButton != null) {
                id = PeopleViewIds.loader;
                DravonoLoader loader = (DravonoLoader) ViewBindings.findChildViewById(view, id);
                if (loader != null) {
                    id = PeopleViewIds.statusText;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (statusText != null) {
                        id = PeopleViewIds.iconImage;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = PeopleViewIds.contentContainer;
                            // Held as a plain View, so finding it can never fail a cast.
                            android.view.View dividerView = ViewBindings.findChildViewById(view, id);
                            if (dividerView != null) {
                                id = PeopleViewIds.infoText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = PeopleViewIds.footerText;
                                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (footerText != null) {
                                        // The root cast happens here, after every child was found.
                                        // A root that is not a ConstraintLayout therefore shows up
                                        // as a ClassCastException, not as a missing-view error.
                                        return new PeopleActionsBinding(
                                                (ConstraintLayout) view,
                                                primaryButton,
                                                secondaryButton,
                                                loader,
                                                statusText,
                                                iconImage,
                                                dividerView,
                                                subtitleText,
                                                footerText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first id whose lookup returned null. Example: both buttons are found but
        // the loader is not, so id is PeopleViewIds.loader and the message names that resource.
        // getResourceName returns the full package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
