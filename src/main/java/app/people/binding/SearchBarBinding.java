/*
 * Binds a search layout rooted in a SwipeRefreshLayout: bind finds an ImageButton, an
 * AutoCompleteTextView, two TextViews and a RecyclerView by id and casts each. inflate creates the
 * layout under a parent and delegates to bind. A missing id throws NullPointerException naming it,
 * and a found view of another type throws ClassCastException, so a returned binding has every
 * field non-null.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * View binding for a people feature layout rooted in a swipe refresh layout,
 * with an image button, an auto-complete text field and a recycler view.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout root;

    /**
     * Filled from the ImageButton with id editMode.
     */
    @NonNull
    public final ImageButton editMode;

    /**
     * Filled from the AutoCompleteTextView with id autoCompleteText.
     */
    @NonNull
    public final AutoCompleteTextView editText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same object that getRoot returns, not a separate child.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameters are positional. textView4 and textView are both TextViews, and root and
     * swipeRefreshLayout are both SwipeRefreshLayouts, so either pair could be swapped in the call
     * from bind without a compile error.
     */
    private SearchBarBinding(
        @NonNull SwipeRefreshLayout root,
        @NonNull ImageButton editMode,
        @NonNull AutoCompleteTextView editText,
        @NonNull TextView textView4,
        @NonNull TextView textView,
        @NonNull RecyclerView recyclerView,
        @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.root = root;
        this.editMode = editMode;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root, with parent
     * used only for layout params. addView attaches it afterwards when attachToParent is true.
     */
    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PeopleLayouts.searchBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks ids up in the order editMode, autoCompleteText, emptyText, infoText, recyclerView; the
     * first one missing is the one named in the exception.
     */
    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.editMode;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ImageButton editMode = (ImageButton) view;

        id = PeopleViewIds.autoCompleteText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        AutoCompleteTextView editText = (AutoCompleteTextView) view;

        // The views with ids emptyText and infoText must both exist as TextViews, or bind fails
        // here.
        id = PeopleViewIds.emptyText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textView4 = (TextView) view;

        id = PeopleViewIds.infoText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textView = (TextView) view;

        id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        // swipeRefreshLayout uses the root view itself
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        // The root cast to SwipeRefreshLayout already ran just above, so a root of another type
        // never reaches this constructor call.
        return new SearchBarBinding((SwipeRefreshLayout) rootView, editMode, editText,
            textView4, textView, recyclerView, swipeRefreshLayout);
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
