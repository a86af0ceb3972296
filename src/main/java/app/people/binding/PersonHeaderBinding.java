/*
 * Binds an inflated person-header layout to typed references, including a CircleImageView for the
 * profile picture. bind runs fourteen child lookups in a fixed order, casting each found view to
 * its slot's type. It builds the binding only when all of them succeed, with the root cast to
 * ConstraintLayout last. The local id is reassigned before each lookup, so a null result reaches
 * the error path with id naming the missing view. The resulting NullPointerException carries that
 * view's resource name.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonHeaderBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final Button editButton;
    public final TextView nameText;
    public final Button followButton;
    /**
     * CircleImageView comes from the hdodenhof circleimageview library. bind casts the view under
     * PeopleViewIds.avatarImage to it, so a plain ImageView at that id fails with
     * ClassCastException.
     */
    public final CircleImageView profileImage;
    /**
     * Filled from PeopleViewIds.actionButton, the same id PeopleProfileBinding reads as its
     * actionButton. Each lookup is confined to the root passed to bind.
     */
    public final Button messageButton;
    public final TextView roleText;
    public final TextView countText;
    public final Button moreButton;
    /**
     * Filled from the view under PeopleViewIds.detailText.
     */
    public final TextView locationText;
    public final TextView dateText;
    public final TextView infoText;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final ImageView logoImage;

    /**
     * Private and reached from bind alone. The parameter order follows neither the field order nor
     * the lookup order: countText comes right after roleText here but is looked up after dateText.
     * With five TextView, four Button and three ImageView parameters, a reordering would compile
     * silently.
     */
    private PersonHeaderBinding(
            ConstraintLayout rootLayout,
            Button editButton,
            TextView nameText,
            Button followButton,
            CircleImageView profileImage,
            Button messageButton,
            TextView roleText,
            TextView countText,
            Button moreButton,
            TextView locationText,
            TextView dateText,
            ImageView coverImage,
            ImageView badgeImage,
            TextView infoText,
            ImageView logoImage
    ) {
        this.rootLayout = rootLayout;
        this.editButton = editButton;
        this.nameText = nameText;
        this.followButton = followButton;
        this.profileImage = profileImage;
        this.messageButton = messageButton;
        this.roleText = roleText;
        this.countText = countText;
        this.moreButton = moreButton;
        this.locationText = locationText;
        this.dateText = dateText;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.infoText = infoText;
        this.logoImage = logoImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Most ids here carry a header prefix, such as headerEditButton, headerNameText,
     * headerDateText and headerCoverImage. The rest are shared names like actionButton and
     * avatarImage. Every lookup searches the descendants of view, not view itself.
     */
    public static PersonHeaderBinding bind(View view) {
        int id = PeopleViewIds.headerEditButton;
        Button editButton = (Button) ViewBindings.findChildViewById(view, id);
        if (editButton != null) {
            id = PeopleViewIds.headerNameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = PeopleViewIds.followButton;
                Button followButton = (Button) ViewBindings.findChildViewById(view, id);
                if (followButton != null) {
                    id = PeopleViewIds.actionButton;
                    // Held as messageButton although the id is actionButton.
                    Button messageButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (messageButton != null) {
                        id = PeopleViewIds.avatarImage;
                        // The cast runs only when the lookup found something. A found view of
                        // another class throws ClassCastException instead of the missing-view
                        // message.
                        CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(view, id);
                        if (profileImage != null) {
                            id = PeopleViewIds.roleText;
                            TextView roleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (roleText != null) {
                                id = PeopleViewIds.moreButton;
                                Button moreButton = (Button) ViewBindings.findChildViewById(view, id);
                                if (moreButton != null) {
                                    id = PeopleViewIds.detailText;
                                    TextView locationText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (locationText != null) {
                                        id = PeopleViewIds.headerDateText;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (dateText != null) {
                                            id = PeopleViewIds.countText;
                                            // countText is looked up after dateText. When both are
                                            // absent, dateText is checked first, so its id is the
                                            // one reported.
                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (countText != null) {
                                                id = PeopleViewIds.badgeImage;
                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (badgeImage != null) {
                                                    id = PeopleViewIds.headerCoverImage;
                                                    // The cover image is looked up late, after the
                                                    // badge, although the constructor takes it before
                                                    // badgeImage.
                                                    ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (coverImage != null) {
                                                        id = PeopleViewIds.infoText;
                                                        TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (infoText != null) {
                                                            id = PeopleViewIds.logoImage;
                                                            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            // The final lookup. logoImage must be found before
                                                            // construction can happen.
                                                            if (logoImage != null) {
                                                                // The root cast comes last, so a root that is not a
                                                                // ConstraintLayout throws ClassCastException only
                                                                // after every child was found.
                                                                return new PersonHeaderBinding(
                                                                        (ConstraintLayout) view,
                                                                        editButton,
                                                                        nameText,
                                                                        followButton,
                                                                        profileImage,
                                                                        messageButton,
                                                                        roleText,
                                                                        countText,
                                                                        moreButton,
                                                                        locationText,
                                                                        dateText,
                                                                        coverImage,
                                                                        badgeImage,
                                                                        infoText,
                                                                        logoImage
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
            }
        }
        // id still names the first lookup that returned null. Example: the edit button and name
        // are found but followButton is not, so the message names PeopleViewIds.followButton.
        // getResourceName gives the full package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
