/*
 * Binds the views of the PeopleLayouts.contactForm layout: a ConstraintLayout root holding seven
 * ValidableEditText inputs, two PhoneNumberInputView inputs, two ButtonUnderlined views, five
 * TextViews and a ScrollView. inflate creates the tree and hands it to bind. bind tries seventeen
 * child ids in a fixed order and builds an instance through the private constructor only when all
 * of them resolve. The public final fields then expose the inputs and buttons, and getRoot returns
 * the root for placing in a hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.PhoneNumberInputView;
import com.dravono.apps.core.ui.widget.ValidableEditText;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

public final class ContactFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Each public field is final and set once in the private constructor from a view that bind has
     * already checked for null, so it is never null and never rebound. The declaration order here
     * matches neither the lookup order in bind nor the constructor's parameter order.
     */
    @NonNull
    public final ValidableEditText firstTextInput;

    /**
     * fourthTextInput is found under viewIdJ1, after both buttons in the lookup chain, so the
     * ordinal in a field name does not give its place in bind.
     */
    @NonNull
    public final ValidableEditText fourthTextInput;

    @NonNull
    public final ValidableEditText seventhTextInput;

    @NonNull
    public final ValidableEditText secondTextInput;

    @NonNull
    public final ValidableEditText thirdTextInput;

    @NonNull
    public final ValidableEditText fifthTextInput;

    @NonNull
    public final ButtonUnderlined firstButton;

    @NonNull
    public final ButtonUnderlined secondButton;

    @NonNull
    public final PhoneNumberInputView firstPhoneInput;

    @NonNull
    public final PhoneNumberInputView secondPhoneInput;

    @NonNull
    public final ValidableEditText sixthTextInput;

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Every child view is required; the id of the first missing one is reported.
    public static ContactFormBinding bind(View view) {
        // Lookup order decides what is reported when several children are missing. With viewIdLu
        // present and both viewIdH and viewIdS absent, the chain stops at viewIdH and viewIdS is
        // never tried.
        int i = PeopleViewIds.viewIdLu;
        TextView textView1 = ViewBindings.findChildViewById(view, i);
        if (textView1 != null) {
            i = PeopleViewIds.viewIdH;
            ValidableEditText firstTextInput = ViewBindings.findChildViewById(view, i);
            if (firstTextInput != null) {
                i = PeopleViewIds.viewIdS;
                ValidableEditText secondTextInput = ViewBindings.findChildViewById(view, i);
                if (secondTextInput != null) {
                    i = PeopleViewIds.viewIdLk0;
                    ValidableEditText thirdTextInput = ViewBindings.findChildViewById(view, i);
                    if (thirdTextInput != null) {
                        i = PeopleViewIds.viewIdLl0;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = PeopleViewIds.viewIdV0;
                            // findChildViewById's return type is inferred from this assignment. A
                            // view under this id that is not a PhoneNumberInputView therefore
                            // fails with ClassCastException here rather than with the missing-view
                            // message.
                            PhoneNumberInputView firstPhoneInput = ViewBindings.findChildViewById(view, i);
                            if (firstPhoneInput != null) {
                                i = PeopleViewIds.viewIdW0;
                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = PeopleViewIds.viewIdLi1;
                                    PhoneNumberInputView secondPhoneInput = ViewBindings.findChildViewById(view, i);
                                    if (secondPhoneInput != null) {
                                        i = PeopleViewIds.viewIdLj1;
                                        TextView textView4 = ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = PeopleViewIds.viewIdLm1;
                                            // viewIdLm1 and viewIdLn1 are the same id constants
                                            // that SwapEditFormBinding uses for its two buttons.
                                            ButtonUnderlined firstButton = ViewBindings.findChildViewById(view, i);
                                            if (firstButton != null) {
                                                i = PeopleViewIds.viewIdLn1;
                                                ButtonUnderlined secondButton = ViewBindings.findChildViewById(view, i);
                                                if (secondButton != null) {
                                                    i = PeopleViewIds.viewIdJ1;
                                                    ValidableEditText fourthTextInput = ViewBindings.findChildViewById(view, i);
                                                    if (fourthTextInput != null) {
                                                        i = PeopleViewIds.viewIdR1;
                                                        ValidableEditText fifthTextInput = ViewBindings.findChildViewById(view, i);
                                                        if (fifthTextInput != null) {
                                                            i = PeopleViewIds.viewIdT1;
                                                            // The ScrollView must be present for bind to
                                                            // succeed, like every other child; viewIdT1 is also
                                                            // the id ProfileEditBinding uses for its ScrollView.
                                                            ScrollView scrollView = ViewBindings.findChildViewById(view, i);
                                                            if (scrollView != null) {
                                                                i = PeopleViewIds.viewIdLj2;
                                                                ValidableEditText sixthTextInput = ViewBindings.findChildViewById(view, i);
                                                                if (sixthTextInput != null) {
                                                                    i = PeopleViewIds.viewIdN2;
                                                                    ValidableEditText seventhTextInput = ViewBindings.findChildViewById(view, i);
                                                                    if (seventhTextInput != null) {
                                                                        i = PeopleViewIds.viewIdO2;
                                                                        TextView textView5 = ViewBindings.findChildViewById(view, i);
                                                                        // The root is cast only after all seventeen lookups
                                                                        // succeed. A root that is not a ConstraintLayout
                                                                        // therefore fails with ClassCastException, not with
                                                                        // the missing-view message.
                                                                        if (textView5 != null)
                                                                            return new ContactFormBinding((ConstraintLayout) view, textView1, firstTextInput, secondTextInput, thirdTextInput, textView2, firstPhoneInput, textView3, secondPhoneInput, textView4, firstButton, secondButton, fourthTextInput, fifthTextInput, scrollView, sixthTextInput, seventhTextInput, textView5);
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
        // getResourceName turns the numeric id left in i back into its package:type/entry name so
        // the message is readable.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind casts,
        // instead of parent. parent, if given, still supplies the root's layout params.
        View view = inflater.inflate(PeopleLayouts.contactForm, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent)
            parent.addView(view);
        // bind runs after the view is added, so if a child is missing the exception is thrown with
        // the view already attached to parent.
        return bind(view);
    }

    /**
     * The constructor is private, so bind, after its null checks, is the only path to an instance.
     * The arguments arrive in the order bind looked the views up.
     */
    private ContactFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1, @NonNull ValidableEditText firstTextInput, @NonNull ValidableEditText secondTextInput, @NonNull ValidableEditText thirdTextInput, @NonNull TextView textView2, @NonNull PhoneNumberInputView firstPhoneInput, @NonNull TextView textView3, @NonNull PhoneNumberInputView secondPhoneInput, @NonNull TextView textView4, @NonNull ButtonUnderlined firstButton, @NonNull ButtonUnderlined secondButton, @NonNull ValidableEditText fourthTextInput, @NonNull ValidableEditText fifthTextInput, @NonNull ScrollView scrollView, @NonNull ValidableEditText sixthTextInput, @NonNull ValidableEditText seventhTextInput, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.firstTextInput = firstTextInput;
        this.secondTextInput = secondTextInput;
        this.thirdTextInput = thirdTextInput;
        this.firstPhoneInput = firstPhoneInput;
        this.secondPhoneInput = secondPhoneInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.fourthTextInput = fourthTextInput;
        this.fifthTextInput = fifthTextInput;
        this.sixthTextInput = sixthTextInput;
        this.seventhTextInput = seventhTextInput;
    }
}
