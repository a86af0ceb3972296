/*
 * Binds an inflated person-card layout to typed references, including two nested DualViewBinding
 * objects. bind performs thirteen child lookups in a fixed sequence. That sequence is not the
 * field order: it starts with coverImage and the card title. The details child is wrapped through
 * DualViewBinding.bind as soon as it is found, while the footer child is wrapped last, just before
 * construction. A null result at any step ends the chain, and the id of that step is reported in a
 * NullPointerException.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleViewIds;
import databinding.DualViewBinding;

public final class PersonCardBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to ConstraintLayout and exposed through getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final CardView cardContainer;
    /**
     * Nested binding created from the view found under PeopleViewIds.detailsItem.
     */
    public final DualViewBinding detailsItem;
    /**
     * Nested binding created from the view found under PeopleViewIds.cardFooterItem.
     */
    public final DualViewBinding footerItem;
    /**
     * Two RecyclerView fields from distinct ids, listView and gridList. They are looked up at
     * different points in bind.
     */
    public final RecyclerView listView;
    public final RecyclerView gridList;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView captionText;
    public final TextView dateText;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * Private and reached from bind alone. The argument order here differs from both the field
     * order and the lookup order, and several arguments share a type, so a swap would compile
     * while pointing fields at the wrong views.
     */
    private PersonCardBinding(
            ConstraintLayout rootLayout,
            CardView cardContainer,
            DualViewBinding detailsItem,
            DualViewBinding footerItem,
            RecyclerView listView,
            RecyclerView gridList,
            ImageView coverImage,
            TextView titleText,
            TextView subtitleText,
            TextView descriptionText,
            TextView captionText,
            TextView dateText,
            Button primaryButton,
            Button secondaryButton
    ) {
        this.rootLayout = rootLayout;
        this.cardContainer = cardContainer;
        this.detailsItem = detailsItem;
        this.footerItem = footerItem;
        this.listView = listView;
        this.gridList = gridList;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.captionText = captionText;
        this.dateText = dateText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Every lookup searches the descendants of view, and a found view of an unexpected class fails
     * its cast with ClassCastException. The first lookup that returns null decides the reported
     * id. Example: coverImage and titleText are found but cardContainer is not, so the message
     * names PeopleViewIds.cardContainer.
     */
    public static PersonCardBinding bind(View view) {
        int id = PeopleViewIds.coverImage;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            // The card uses its own card-prefixed ids for the title, subtitle and buttons.
            id = PeopleViewIds.cardTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = PeopleViewIds.cardContainer;
                CardView cardContainer = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardContainer != null) {
                    id = PeopleViewIds.detailsItem;
                    // Held as a plain View, since it is passed straight to DualViewBinding.bind.
                    View detailsItem = ViewBindings.findChildViewById(view, id);
                    if (detailsItem != null) {
                        // The nested details binding is created before the remaining nine lookups.
                        // If a later view is missing, this binding was already made and is then
                        // discarded with the exception. Anything DualViewBinding.bind throws
                        // leaves this method instead of the missing-view message.
                        DualViewBinding detailsItemBinding = DualViewBinding.bind(detailsItem);
                        id = PeopleViewIds.cardSubtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = PeopleViewIds.descriptionText;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (descriptionText != null) {
                                id = PeopleViewIds.listView;
                                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (listView != null) {
                                    id = PeopleViewIds.cardPrimaryButton;
                                    Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (primaryButton != null) {
                                        id = PeopleViewIds.cardSecondaryButton;
                                        Button secondaryButton = (Button) ViewBindings.findChildViewById(view, id);
                                        if (secondaryButton != null) {
                                            id = PeopleViewIds.captionText;
                                            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (captionText != null) {
                                                id = PeopleViewIds.dateText;
                                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (dateText != null) {
                                                    id = PeopleViewIds.gridList;
                                                    // A second RecyclerView, looked up near the end,
                                                    // well after listView.
                                                    RecyclerView gridList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (gridList != null) {
                                                        id = PeopleViewIds.cardFooterItem;
                                                        // The footer view is the final lookup, and its
                                                        // nested binding is created only after every other
                                                        // child was found.
                                                        View footerToken = ViewBindings.findChildViewById(view, id);
                                                        if (footerToken != null) {
                                                            DualViewBinding footerItem = DualViewBinding.bind(footerToken);
                                                            // The root cast happens here, after all children
                                                            // resolved. A root of another class throws
                                                            // ClassCastException at this point.
                                                            return new PersonCardBinding(
                                                                    (ConstraintLayout) view,
                                                                    cardContainer,
                                                                    detailsItemBinding,
                                                                    footerItem,
                                                                    listView,
                                                                    gridList,
                                                                    coverImage,
                                                                    titleText,
                                                                    subtitleText,
                                                                    descriptionText,
                                                                    captionText,
                                                                    dateText,
                                                                    primaryButton,
                                                                    secondaryButton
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
        // id equals the id of the lookup that returned null. getResourceName turns it into the
        // package:type/entry form shown in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
