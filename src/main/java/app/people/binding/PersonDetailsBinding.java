/*
 * Binds an inflated person-details layout to typed references. bind runs the longest chain of
 * child lookups in these bindings, twenty-one lookups in one fixed order. Each found view is cast
 * to the type its slot expects. Two included children are wrapped through DualViewBinding.bind at
 * the moment they are found, so nested bindings exist before later lookups run. When every lookup
 * succeeds, bind builds the object around the root cast to ConstraintLayout. When one fails, the
 * exception message names the id of the first view that was absent.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.SwapTextView;
import com.dravono.apps.feature.people.PeopleViewIds;
import databinding.DualViewBinding;

public final class PersonDetailsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast after every child was found and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final Button editButton;
    /**
     * Typed as a plain View, so bind never casts it and any view class under
     * PeopleViewIds.dividerView is accepted.
     */
    public final android.view.View dividerView;
    public final TextView headerText;
    /**
     * SwapTextView comes from the app's core widgets. A view under PeopleViewIds.bioText of any
     * other class fails the cast in bind.
     */
    public final SwapTextView bioText;
    /**
     * Must be a RatingBar, since bind casts the found view to that class.
     */
    public final RatingBar ratingBar;
    /**
     * Nested binding built from the view under PeopleViewIds.headerItem, exposed as a binding
     * rather than a View.
     */
    public final DualViewBinding headerItem;
    public final Button shareButton;
    /**
     * Four buttons filled from four consecutive lookups, firstButton through fourthButton, in that
     * order.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final TextView summaryText;
    /**
     * Filled from PeopleViewIds.itemList. PeopleProfileBinding uses the same id for its tags list,
     * but each lookup searches only beneath the root passed to bind, so the two layouts do not
     * interfere.
     */
    public final RecyclerView photosList;
    public final TextView footerText;
    /**
     * Like dividerView, a plain View with no cast.
     */
    public final android.view.View footerDivider;
    public final TextView pageText;

    /**
     * Private, and called from bind alone with every argument non-null. The parameter order
     * matches the lookup order in bind, not the field order. With eight TextView, five Button and
     * three View parameters, reordering the call or this list would still compile while wiring the
     * wrong views.
     */
    private PersonDetailsBinding(
            ConstraintLayout rootLayout,
            Button editButton,
            TextView headerText,
            SwapTextView bioText,
            DualViewBinding headerItem,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            Button fourthButton,
            TextView summaryText,
            android.view.View dividerView,
            TextView reviewText,
            DualViewBinding footerItem,
            Button shareButton,
            TextView footerText,
            TextView secondaryText,
            RatingBar ratingBar,
            RecyclerView photosList,
            android.view.View footerDivider,
            TextView pageText,
            TextView bioSecondaryText,
            android.view.View pageDivider
    ) {
        this.rootLayout = rootLayout;
        this.editButton = editButton;
        this.headerText = headerText;
        this.bioText = bioText;
        this.headerItem = headerItem;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.shareButton = shareButton;
        this.ratingBar = ratingBar;
        this.photosList = photosList;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.pageText = pageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each step runs only if the one before it found its view, so the chain nests twenty-one
     * levels deep. Every lookup searches the descendants of view, not view itself. A found view of
     * the wrong class throws ClassCastException from its cast, not the missing-view message.
     */
    public static PersonDetailsBinding bind(View view) {
        int id = PeopleViewIds.editButton;
        Button editButton = (Button) ViewBindings.findChildViewById(view, id);
        if (editButton != null) {
            id = PeopleViewIds.headerText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerText != null) {
                id = PeopleViewIds.bioText;
                SwapTextView bioText = (SwapTextView) ViewBindings.findChildViewById(view, id);
                if (bioText != null) {
                    id = PeopleViewIds.headerItem;
                    // Kept as a plain View because it is passed to DualViewBinding.bind rather
                    // than stored.
                    View headerItem = ViewBindings.findChildViewById(view, id);
                    if (headerItem != null) {
                        // The header nested binding is created here, before the remaining lookups.
                        // Anything DualViewBinding.bind throws propagates out of this method
                        // directly.
                        DualViewBinding headerItemBinding = DualViewBinding.bind(headerItem);
                        id = PeopleViewIds.firstButton;
                        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (firstButton != null) {
                            id = PeopleViewIds.secondButton;
                            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
                            if (secondButton != null) {
                                id = PeopleViewIds.thirdButton;
                                Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
                                if (thirdButton != null) {
                                    id = PeopleViewIds.fourthButton;
                                    Button fourthButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (fourthButton != null) {
                                        id = PeopleViewIds.summaryText;
                                        TextView summaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (summaryText != null) {
                                            id = PeopleViewIds.dividerView;
                                            // No cast, so any View under this id is accepted.
                                            View dividerView = ViewBindings.findChildViewById(view, id);
                                            if (dividerView != null) {
                                                // reviewText is required: bind throws if it is
                                                // absent.
                                                id = PeopleViewIds.reviewText;
                                                TextView reviewText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (reviewText != null) {
                                                    id = PeopleViewIds.footerItem;
                                                    View footerItem = ViewBindings.findChildViewById(view, id);
                                                    if (footerItem != null) {
                                                        // The footer nested binding is created mid-chain,
                                                        // after reviewText and before shareButton. A failure
                                                        // inside DualViewBinding.bind bypasses the
                                                        // missing-view message.
                                                        DualViewBinding footerItemBinding = DualViewBinding.bind(footerItem);
                                                        id = PeopleViewIds.shareButton;
                                                        Button shareButton = (Button) ViewBindings.findChildViewById(view, id);
                                                        if (shareButton != null) {
                                                            // The field footerText is filled from
                                                            // PeopleViewIds.detailsFooterText, not from
                                                            // PeopleViewIds.footerText.
                                                            id = PeopleViewIds.detailsFooterText;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                // secondaryText is required as well.
                                                                id = PeopleViewIds.secondaryText;
                                                                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (secondaryText != null) {
                                                                    id = PeopleViewIds.ratingBar;
                                                                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, id);
                                                                    if (ratingBar != null) {
                                                                        id = PeopleViewIds.itemList;
                                                                        // Must resolve to a RecyclerView, otherwise the cast
                                                                        // throws.
                                                                        RecyclerView photosList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                        if (photosList != null) {
                                                                            id = PeopleViewIds.footerDivider;
                                                                            View footerDivider = ViewBindings.findChildViewById(view, id);
                                                                            if (footerDivider != null) {
                                                                                id = PeopleViewIds.pageText;
                                                                                TextView pageText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (pageText != null) {
                                                                                    id = PeopleViewIds.bioSecondaryText;
                                                                                    // bioSecondaryText must also be present for bind to
                                                                                    // succeed.
                                                                                    TextView bioSecondaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (bioSecondaryText != null) {
                                                                                        id = PeopleViewIds.pageDivider;
                                                                                        // The last lookup, held as a plain View, so it can
                                                                                        // fail only by being absent.
                                                                                        View pageDivider = ViewBindings.findChildViewById(view, id);
                                                                                        if (pageDivider != null) {
                                                                                            // The root is cast to ConstraintLayout here, after
                                                                                            // all twenty-one children were found. A root of
                                                                                            // another class therefore throws ClassCastException
                                                                                            // only once the whole chain has passed.
                                                                                            return new PersonDetailsBinding(
                                                                                                    (ConstraintLayout) view,
                                                                                                    editButton,
                                                                                                    headerText,
                                                                                                    bioText,
                                                                                                    headerItemBinding,
                                                                                                    firstButton,
                                                                                                    secondButton,
                                                                                                    thirdButton,
                                                                                                    fourthButton,
                                                                                                    summaryText,
                                                                                                    dividerView,
                                                                                                    reviewText,
                                                                                                    footerItemBinding,
                                                                                                    shareButton,
                                                                                                    footerText,
                                                                                                    secondaryText,
                                                                                                    ratingBar,
                                                                                                    photosList,
                                                                                                    footerDivider,
                                                                                                    pageText,
                                                                                                    bioSecondaryText,
                                                                                                    pageDivider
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because each assignment to id happens just before its lookup, id holds the first id that
        // returned null. Example: every view through shareButton is found but the footer text is
        // not, so id is PeopleViewIds.detailsFooterText. getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
