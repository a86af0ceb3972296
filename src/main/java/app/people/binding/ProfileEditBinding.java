/*
 * Binds the views of the PeopleLayouts.profileEdit layout: a ConstraintLayout root holding a
 * FloatingActionButton, a CircleImageView, four ValidableEditText inputs, two ButtonUnderlined
 * views, a label TextView, five more TextViews and a ScrollView. inflate builds the tree and
 * passes it to bind. bind tries fifteen child ids in fixed order and calls the private constructor
 * only when each one resolves. Callers reach the children through the public final fields and
 * place the tree with getRoot.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.ValidableEditText;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding implements ViewBinding {
    /**
     * Set from the view handed to bind after the ConstraintLayout cast; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ButtonUnderlined firstButton;

    @NonNull
    public final ButtonUnderlined secondButton;

    @NonNull
    public final ValidableEditText firstTextInput;

    @NonNull
    public final ValidableEditText fourthTextInput;

    @NonNull
    public final ValidableEditText secondTextInput;

    @NonNull
    public final ValidableEditText thirdTextInput;

    /**
     * labelView is looked up under viewIdI1, between the two buttons in the lookup chain.
     */
    @NonNull
    public final TextView labelView;

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Every child view is required; the id of the first missing one is reported.
    public static ProfileEditBinding bind(View view) {
        // fab's id is tried first, so a layout missing the fab and other children reports the
        // fab's id. i keeps the id being tried; on the first null the nested ifs fall through with
        // i unchanged to the throw.
        int i = PeopleViewIds.viewIdLr;
        FloatingActionButton fab = ViewBindings.findChildViewById(view, i);
        if (fab != null) {
            i = PeopleViewIds.viewIdJ;
            ValidableEditText firstTextInput = ViewBindings.findChildViewById(view, i);
            if (firstTextInput != null) {
                i = PeopleViewIds.viewIdK;
                TextView textView1 = ViewBindings.findChildViewById(view, i);
                if (textView1 != null) {
                    i = PeopleViewIds.viewIdLu0;
                    ValidableEditText secondTextInput = ViewBindings.findChildViewById(view, i);
                    if (secondTextInput != null) {
                        i = PeopleViewIds.viewIdLv0;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = PeopleViewIds.viewIdI0;
                            // The return type is inferred from this assignment. A view under
                            // viewIdI0 that is not a CircleImageView therefore fails with
                            // ClassCastException here instead of with the missing-view message.
                            CircleImageView avatarView = ViewBindings.findChildViewById(view, i);
                            if (avatarView != null) {
                                i = PeopleViewIds.viewIdK0;
                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = PeopleViewIds.viewIdS0;
                                    ValidableEditText thirdTextInput = ViewBindings.findChildViewById(view, i);
                                    if (thirdTextInput != null) {
                                        i = PeopleViewIds.viewIdT0;
                                        TextView textView4 = ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = PeopleViewIds.viewIdX0;
                                            ValidableEditText fourthTextInput = ViewBindings.findChildViewById(view, i);
                                            if (fourthTextInput != null) {
                                                i = PeopleViewIds.viewIdY0;
                                                TextView textView5 = ViewBindings.findChildViewById(view, i);
                                                if (textView5 != null) {
                                                    // viewIdLq1 and viewIdK1 are the same id constants
                                                    // that ButtonsListBinding uses for its first and
                                                    // second buttons.
                                                    i = PeopleViewIds.viewIdLq1;
                                                    ButtonUnderlined firstButton = ViewBindings.findChildViewById(view, i);
                                                    if (firstButton != null) {
                                                        i = PeopleViewIds.viewIdI1;
                                                        TextView labelView = ViewBindings.findChildViewById(view, i);
                                                        if (labelView != null) {
                                                            i = PeopleViewIds.viewIdK1;
                                                            ButtonUnderlined secondButton = ViewBindings.findChildViewById(view, i);
                                                            if (secondButton != null) {
                                                                // The ScrollView is required like every other child.
                                                                // A layout lacking it fails at this last step after
                                                                // fourteen successful lookups.
                                                                i = PeopleViewIds.viewIdT1;
                                                                ScrollView scrollView = ViewBindings.findChildViewById(view, i);
                                                                // The root is cast only after all fifteen lookups
                                                                // succeed, so a root of another class throws
                                                                // ClassCastException rather than the missing-view
                                                                // message.
                                                                if (scrollView != null)
                                                                    return new ProfileEditBinding((ConstraintLayout) view, fab, firstTextInput, textView1, secondTextInput, textView2, avatarView, textView3, thirdTextInput, textView4, fourthTextInput, textView5, firstButton, labelView, secondButton, scrollView);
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
        // For example, with every child present except viewIdY0, i still holds viewIdY0 here and
        // the message names its resource. getResourceName turns the numeric id into a
        // package:type/entry string.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root instead of parent, and that
        // root is what bind must receive. parent may be null when attachToParent is false.
        View view = inflater.inflate(PeopleLayouts.profileEdit, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // before bind runs.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * The constructor is private, so every instance comes from bind after its null checks. The
     * arguments follow the lookup order in bind.
     */
    private ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull ValidableEditText firstTextInput, @NonNull TextView textView1, @NonNull ValidableEditText secondTextInput, @NonNull TextView textView2, @NonNull CircleImageView avatarView, @NonNull TextView textView3, @NonNull ValidableEditText thirdTextInput, @NonNull TextView textView4, @NonNull ValidableEditText fourthTextInput, @NonNull TextView textView5, @NonNull ButtonUnderlined firstButton, @NonNull TextView labelView, @NonNull ButtonUnderlined secondButton, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.fab = fab;
        this.firstTextInput = firstTextInput;
        this.secondTextInput = secondTextInput;
        this.avatarView = avatarView;
        this.thirdTextInput = thirdTextInput;
        this.fourthTextInput = fourthTextInput;
        this.firstButton = firstButton;
        this.labelView = labelView;
        this.secondButton = secondButton;
    }
}
