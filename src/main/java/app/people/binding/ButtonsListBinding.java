/*
 * Gives typed access to the views of one layout: a ConstraintLayout root holding a title TextView,
 * two ButtonUnderlined views and a RecyclerView. inflate builds the tree from
 * PeopleLayouts.buttonsList and passes it to bind. bind finds each child by id and calls the
 * private constructor only after all four are found, so every instance has every field set.
 * Callers place getRoot in a hierarchy and reach the children through the public final fields.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

public final class ButtonsListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final ButtonUnderlined firstButton;

    @NonNull
    public final ButtonUnderlined secondButton;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleView;

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Every child view is required; the id of the first missing one is reported.
    public static ButtonsListBinding bind(View view) {
        // i always holds the id being tried. On the first null the nested ifs fall through with i
        // unchanged, so the throw names that id. With the title and first button present but
        // viewIdK1 absent, i is still viewIdK1 at the throw and the RecyclerView is never looked
        // up.
        int i = PeopleViewIds.viewIdLo0;
        TextView titleView = ViewBindings.findChildViewById(view, i);
        if (titleView != null) {
            i = PeopleViewIds.viewIdLq1;
            ButtonUnderlined firstButton = ViewBindings.findChildViewById(view, i);
            if (firstButton != null) {
                i = PeopleViewIds.viewIdK1;
                ButtonUnderlined secondButton = ViewBindings.findChildViewById(view, i);
                if (secondButton != null) {
                    i = PeopleViewIds.viewIdQ1;
                    RecyclerView recyclerList = ViewBindings.findChildViewById(view, i);
                    if (recyclerList != null)
                        return new ButtonsListBinding((ConstraintLayout) view, titleView, firstButton, secondButton, recyclerList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ButtonsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent, which
        // is what bind needs. parent, when given, still supplies the root's layout params.
        View view = inflater.inflate(PeopleLayouts.buttonsList, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    private ButtonsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ButtonUnderlined firstButton, @NonNull ButtonUnderlined secondButton, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerList = recyclerList;
    }
}
