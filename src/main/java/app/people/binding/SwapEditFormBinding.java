/*
 * Binds the views of the PeopleLayouts.swapEditForm layout: a ConstraintLayout root holding
 * fourteen SwapEditText inputs, fourteen TextViews, two ButtonUnderlined views and a container
 * whose own children are wrapped by a nested DualViewBinding. inflate builds the tree and passes
 * it to bind. bind tries thirty-one child ids in fixed order, creates the nested binding as soon
 * as its container is found, and calls the private constructor only when every lookup has
 * resolved. Callers work through the public final fields and place the tree with getRoot.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.SwapEditText;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

import databinding.DualViewBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwapEditFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The input fields are declared in alphabetical order of their names, not in lookup order.
     * Each is final and set once in the constructor from a view that bind has checked for null, so
     * reordering declarations changes nothing at run time.
     */
    @NonNull
    public final SwapEditText eighthInput;

    @NonNull
    public final SwapEditText eleventhInput;

    @NonNull
    public final SwapEditText fifthInput;

    /**
     * firstInput is found under viewIdLd0, the first id bind tries, so a layout missing it reports
     * that id whatever else is missing.
     */
    @NonNull
    public final SwapEditText firstInput;

    @NonNull
    public final SwapEditText fourteenthInput;

    @NonNull
    public final SwapEditText fourthInput;

    @NonNull
    public final SwapEditText ninthInput;

    @NonNull
    public final SwapEditText secondInput;

    @NonNull
    public final SwapEditText seventhInput;

    @NonNull
    public final SwapEditText sixthInput;

    @NonNull
    public final SwapEditText tenthInput;

    @NonNull
    public final SwapEditText thirdInput;

    @NonNull
    public final SwapEditText thirteenthInput;

    @NonNull
    public final SwapEditText twelfthInput;

    /**
     * The two buttons use viewIdLm1 and viewIdLn1, the same id constants as ContactFormBinding's
     * buttons.
     */
    @NonNull
    public final ButtonUnderlined firstButton;

    @NonNull
    public final ButtonUnderlined secondButton;

    /**
     * Returns the view handed to bind, after its cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Every child view is required; the id of the first missing one is reported.
    public static SwapEditFormBinding bind(View view) {
        // i holds the id currently being tried. When any lookup returns null, every enclosing if
        // is skipped and control reaches the throw with i unchanged, so the message names the
        // first missing id in chain order.
        int i = PeopleViewIds.viewIdLd0;
        // The explicit cast and the inferred return type of findChildViewById agree. A view under
        // this id that is not a SwapEditText fails with ClassCastException rather than with the
        // missing-view message.
        SwapEditText firstInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
        if (firstInput != null) {
            i = PeopleViewIds.viewIdLe0;
            // Each input's id is followed in the chain by a TextView id, here viewIdLd0 then
            // viewIdLe0. The same input-then-TextView pairing repeats for all fourteen inputs.
            TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
            if (textView1 != null) {
                i = PeopleViewIds.viewIdLq0;
                SwapEditText secondInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                if (secondInput != null) {
                    i = PeopleViewIds.viewIdLr0;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = PeopleViewIds.viewIdLw0;
                        SwapEditText thirdInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                        if (thirdInput != null) {
                            i = PeopleViewIds.viewIdLx0;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = PeopleViewIds.viewIdLy0;
                                // Because the chain stops at the first null, a layout missing
                                // several children shows them one at a time. Adding the reported
                                // view lets the next run reach, and report, the next missing id.
                                SwapEditText fourthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                if (fourthInput != null) {
                                    i = PeopleViewIds.viewIdLz0;
                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = PeopleViewIds.viewIdA0;
                                        SwapEditText fifthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                        if (fifthInput != null) {
                                            i = PeopleViewIds.viewIdB0;
                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                i = PeopleViewIds.viewIdQ0;
                                                SwapEditText sixthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                if (sixthInput != null) {
                                                    i = PeopleViewIds.viewIdR0;
                                                    // textView6 under viewIdR0 is checked like the
                                                    // inputs, so a missing TextView fails bind just as a
                                                    // missing input does.
                                                    TextView textView6 = (TextView)ViewBindings.findChildViewById(view, i);
                                                    if (textView6 != null) {
                                                        i = PeopleViewIds.viewIdZ0;
                                                        SwapEditText seventhInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                        if (seventhInput != null) {
                                                            i = PeopleViewIds.viewIdLa1;
                                                            TextView textView7 = (TextView)ViewBindings.findChildViewById(view, i);
                                                            if (textView7 != null) {
                                                                // The buttons are tried after the seventh input pair
                                                                // and before the eighth input. For example, with
                                                                // everything up to viewIdLa1 present but viewIdLm1
                                                                // absent, the method throws naming viewIdLm1, and no
                                                                // id from viewIdLn1 onward is tried.
                                                                i = PeopleViewIds.viewIdLm1;
                                                                ButtonUnderlined firstButton = (ButtonUnderlined)ViewBindings.findChildViewById(view, i);
                                                                if (firstButton != null) {
                                                                    i = PeopleViewIds.viewIdLn1;
                                                                    ButtonUnderlined secondButton = (ButtonUnderlined)ViewBindings.findChildViewById(view, i);
                                                                    if (secondButton != null) {
                                                                        // eighthInput comes after both buttons in the chain.
                                                                        // The ordinal in an input's name matches the input
                                                                        // order, but not its absolute position among the
                                                                        // lookups.
                                                                        i = PeopleViewIds.viewIdG1;
                                                                        SwapEditText eighthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                        if (eighthInput != null) {
                                                                            i = PeopleViewIds.viewIdH1;
                                                                            TextView textView8 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                            if (textView8 != null) {
                                                                                i = PeopleViewIds.viewIdV1;
                                                                                // The container is fetched as a plain View because
                                                                                // only its presence is checked here; its children
                                                                                // are reached through DualViewBinding.
                                                                                View dualView = ViewBindings.findChildViewById(view, i);
                                                                                if (dualView != null) {
                                                                                    // The nested binding is built as soon as its
                                                                                    // container is found, before the ninth input is
                                                                                    // tried. If DualViewBinding.bind throws, that
                                                                                    // exception leaves this method as is and the
                                                                                    // missing-view message below is not reached.
                                                                                    DualViewBinding dualViewBinding = DualViewBinding.bind(dualView);
                                                                                    // i moves on only after DualViewBinding.bind
                                                                                    // returns, so a later failure reports an id of this
                                                                                    // layout, never one inside the container.
                                                                                    i = PeopleViewIds.viewIdX1;
                                                                                    SwapEditText ninthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                    if (ninthInput != null) {
                                                                                        i = PeopleViewIds.viewIdY1;
                                                                                        TextView textView9 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                        if (textView9 != null) {
                                                                                            // The remaining six inputs and their TextViews, from
                                                                                            // the ninth input on, are tried after the nested
                                                                                            // binding exists. A failure here discards an already
                                                                                            // built DualViewBinding along with the other found
                                                                                            // views.
                                                                                            i = PeopleViewIds.viewIdLf2;
                                                                                            SwapEditText tenthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                            if (tenthInput != null) {
                                                                                                i = PeopleViewIds.viewIdLg2;
                                                                                                TextView textView10 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                if (textView10 != null) {
                                                                                                    // The eleventh to fourteenth pairs continue the same
                                                                                                    // input-then-TextView pattern; any one missing stops
                                                                                                    // the chain at that id.
                                                                                                    i = PeopleViewIds.viewIdLw2;
                                                                                                    SwapEditText eleventhInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                                    if (eleventhInput != null) {
                                                                                                        i = PeopleViewIds.viewIdLx2;
                                                                                                        TextView textView11 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                        if (textView11 != null) {
                                                                                                            i = PeopleViewIds.viewIdLy2;
                                                                                                            SwapEditText twelfthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                                            if (twelfthInput != null) {
                                                                                                                i = PeopleViewIds.viewIdLz2;
                                                                                                                TextView textView12 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                if (textView12 != null) {
                                                                                                                    i = PeopleViewIds.viewIdL2;
                                                                                                                    SwapEditText thirteenthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                                                    if (thirteenthInput != null) {
                                                                                                                        // viewIdM2 is the TextView tried right after the
                                                                                                                        // thirteenth input. As elsewhere, a view of the
                                                                                                                        // wrong class under it throws ClassCastException at
                                                                                                                        // this cast rather than producing the message.
                                                                                                                        i = PeopleViewIds.viewIdM2;
                                                                                                                        TextView textView13 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                        if (textView13 != null) {
                                                                                                                            i = PeopleViewIds.viewIdP2;
                                                                                                                            SwapEditText fourteenthInput = (SwapEditText)ViewBindings.findChildViewById(view, i);
                                                                                                                            if (fourteenthInput != null) {
                                                                                                                                // viewIdQ2 is the thirty-first and last lookup; only
                                                                                                                                // when it resolves is the instance built.
                                                                                                                                i = PeopleViewIds.viewIdQ2;
                                                                                                                                TextView textView14 = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                // The root is cast only after all thirty-one lookups
                                                                                                                                // succeed, so a root that is not a ConstraintLayout
                                                                                                                                // throws ClassCastException, not the missing-view
                                                                                                                                // message.
                                                                                                                                if (textView14 != null)
                                                                                                                                    return new SwapEditFormBinding((ConstraintLayout) view, firstInput, textView1, secondInput, textView2, thirdInput, textView3, fourthInput, textView4, fifthInput, textView5, sixthInput, textView6, seventhInput, textView7, firstButton, secondButton, eighthInput, textView8, dualViewBinding, ninthInput, textView9, tenthInput, textView10, eleventhInput, textView11, twelfthInput, textView12, thirteenthInput, textView13, fourteenthInput, textView14);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in i into its package:type/entry name for the
        // message. Reaching this line requires that some lookup returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SwapEditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind casts to
        // ConstraintLayout, instead of returning parent. parent, when given, still supplies the
        // root's layout params.
        View view = inflater.inflate(PeopleLayouts.swapEditForm, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it. With
        // false, parent may be null and the tree stays detached.
        if (attachToParent)
            parent.addView(view);
        // bind runs after attaching, so a missing child throws with the tree already added to
        // parent.
        return bind(view);
    }

    /**
     * The constructor is private, so bind is the only way to obtain an instance, and only after
     * all its null checks. The thirty-two arguments follow bind's lookup order, with the root
     * first.
     */
    private SwapEditFormBinding(@NonNull ConstraintLayout rootView, @NonNull SwapEditText firstInput, @NonNull TextView textView1, @NonNull SwapEditText secondInput, @NonNull TextView textView2, @NonNull SwapEditText thirdInput, @NonNull TextView textView3, @NonNull SwapEditText fourthInput, @NonNull TextView textView4, @NonNull SwapEditText fifthInput, @NonNull TextView textView5, @NonNull SwapEditText sixthInput, @NonNull TextView textView6, @NonNull SwapEditText seventhInput, @NonNull TextView textView7, @NonNull ButtonUnderlined firstButton, @NonNull ButtonUnderlined secondButton, @NonNull SwapEditText eighthInput, @NonNull TextView textView8, @NonNull DualViewBinding dualViewBinding, @NonNull SwapEditText ninthInput, @NonNull TextView textView9, @NonNull SwapEditText tenthInput, @NonNull TextView textView10, @NonNull SwapEditText eleventhInput, @NonNull TextView textView11, @NonNull SwapEditText twelfthInput, @NonNull TextView textView12, @NonNull SwapEditText thirteenthInput, @NonNull TextView textView13, @NonNull SwapEditText fourteenthInput, @NonNull TextView textView14) {
        // rootView is the same object that was passed to bind, so getRoot on the result returns
        // the view the caller inflated or supplied.
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.eighthInput = eighthInput;
        this.ninthInput = ninthInput;
        this.tenthInput = tenthInput;
        this.eleventhInput = eleventhInput;
        this.twelfthInput = twelfthInput;
        this.thirteenthInput = thirteenthInput;
        this.fourteenthInput = fourteenthInput;
    }
}
