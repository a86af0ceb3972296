/*
 * Binds an inflated profile layout to typed child references, including a nested DualViewBinding
 * for one included child. bind walks twelve child lookups in a fixed order, and each step runs
 * only if the one before it found its view. The contentContainer child is wrapped through
 * DualViewBinding.bind as soon as it is found, before the lookups that follow. If all lookups
 * succeed, the root is cast to ConstraintLayout and every piece goes to the private constructor.
 * Otherwise the id of the first missing view becomes the exception message.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;
import com.dravono.apps.feature.people.PeopleViewIds;
import databinding.DualViewBinding;

public final class PeopleProfileBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is the very view given to bind, cast after all child lookups
     * succeeded.
     */
    private final ConstraintLayout rootLayout;

    public final ExpandableTextLayout expandableText;
    public final Button actionButton;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final TextView locationText;
    public final TextView headlineText;
    public final TextView titleText;
    public final RecyclerView tagsList;
    /**
     * A nested binding built from the contentContainer child, not a View. Its fields are reached
     * through this object.
     */
    public final DualViewBinding contactItem;
    public final TextView emailText;
    public final TextView phoneText;

    /**
     * Private, and called from bind alone, which passes only non-null views. Several parameters
     * share the type TextView, so reordering them here or at the call site would still compile
     * while wiring the wrong views.
     */
    private PeopleProfileBinding(
            ConstraintLayout rootLayout,
            ExpandableTextLayout expandableText,
            Button actionButton,
            TextView nameText,
            TextView companyText,
            ImageView avatarImage,
            TextView locationText,
            TextView headlineText,
            TextView titleText,
            RecyclerView tagsList,
            DualViewBinding contactItem,
            TextView emailText,
            TextView phoneText
    ) {
        this.rootLayout = rootLayout;
        this.expandableText = expandableText;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.locationText = locationText;
        this.headlineText = headlineText;
        this.titleText = titleText;
        this.tagsList = tagsList;
        this.contactItem = contactItem;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order written, and that order decides which id is reported when more than
     * one view is absent. Example: if nameText and locationText are both missing, nameText is
     * checked first, so its id is the one reported. Casts throw ClassCastException when a found
     * view has another class.
     */
    public static PeopleProfileBinding bind(View view) {
        int id = PeopleViewIds.expandableText;
        ExpandableTextLayout expandableText = (ExpandableTextLayout) ViewBindings.findChildViewById(view, id);
        if (expandableText != null) {
            id = PeopleViewIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = PeopleViewIds.nameText;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    // companyText is required: bind throws if it is absent, the same as for the
                    // other lookups.
                    id = PeopleViewIds.companyText;
                    TextView companyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (companyText != null) {
                        id = PeopleViewIds.avatarImage;
                        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (avatarImage != null) {
                            id = PeopleViewIds.locationText;
                            TextView locationText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (locationText != null) {
                                id = PeopleViewIds.headlineText;
                                TextView headlineText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (headlineText != null) {
                                    // The value found under PeopleViewIds.detailText is kept as
                                    // titleText.
                                    id = PeopleViewIds.detailText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = PeopleViewIds.itemList;
                                        // PeopleViewIds.itemList must resolve to a RecyclerView.
                                        // Any other class fails the cast.
                                        RecyclerView tagsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (tagsList != null) {
                                            id = PeopleViewIds.contentContainer;
                                            // Kept as a plain View because it is handed to
                                            // DualViewBinding.bind rather than stored.
                                            View contactItem = ViewBindings.findChildViewById(view, id);
                                            if (contactItem != null) {
                                                // The nested binding is made here, before emailText
                                                // and phoneText are looked up. Anything
                                                // DualViewBinding.bind throws leaves this method
                                                // directly, bypassing the missing-view message
                                                // below.
                                                DualViewBinding contactItemBinding = DualViewBinding.bind(contactItem);
                                                id = PeopleViewIds.emailText;
                                                TextView emailText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (emailText != null) {
                                                    id = PeopleViewIds.phoneText;
                                                    TextView phoneText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (phoneText != null) {
                                                        // The root cast comes last, so it is checked only
                                                        // once every child lookup has passed.
                                                        return new PeopleProfileBinding(
                                                                (ConstraintLayout) view,
                                                                expandableText,
                                                                actionButton,
                                                                nameText,
                                                                companyText,
                                                                avatarImage,
                                                                locationText,
                                                                headlineText,
                                                                titleText,
                                                                tagsList,
                                                                contactItemBinding,
                                                                emailText,
                                                                phoneText
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that returned null, because each later assignment to id runs
        // only after a success. getResourceName turns the numeric id into its package:type/entry
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
