/*
 * Binds the people-list screen, whose ConstraintLayout root contains a header, a RecyclerView, a
 * search field, filter and counter labels, two underlined link buttons, a filter ScrollView and a
 * divider. bind checks all nine children in order and throws on the first one it cannot find, so a
 * layout that drops any of them fails at bind time rather than later. inflate inflates the list
 * layout, optionally attaches it, and hands the result to bind.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import app.errors.LayoutIds;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeopleListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView headerView;

  public final RecyclerView recyclerView;

  public final EditText searchField;

  public final ButtonUnderlined firstButton;

  public final ButtonUnderlined secondButton;

  public final View divider;

  private PeopleListBinding(ConstraintLayout root, TextView headerView,
      RecyclerView recyclerView, EditText searchField, TextView filterLabel,
      TextView counterView, ButtonUnderlined firstButton, ButtonUnderlined secondButton,
      ScrollView filterScrollView, View divider) {
    this.root = root;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order, so with both the header and the divider missing, the exception
   * names only the header's resource.
   */
  public static PeopleListBinding bind(View view) {
    int id = PeopleViewIds.headerText;
    TextView headerView = ViewBindings.findChildViewById(view, id);
    if (headerView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
    if (recyclerView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.searchField;
    EditText searchField = ViewBindings.findChildViewById(view, id);
    if (searchField == null) {
      throwMissingView(view, id);
    }
    // The labelText id is also resolved by ProfileFormBinding, so changing that id affects both
    // bindings.
    id = PeopleViewIds.labelText;
    TextView filterLabel = ViewBindings.findChildViewById(view, id);
    if (filterLabel == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.counterText;
    TextView counterView = ViewBindings.findChildViewById(view, id);
    if (counterView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.primaryLink;
    ButtonUnderlined firstButton = ViewBindings.findChildViewById(view, id);
    if (firstButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.secondaryLink;
    ButtonUnderlined secondButton = ViewBindings.findChildViewById(view, id);
    if (secondButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.filterScroll;
    ScrollView filterScrollView = ViewBindings.findChildViewById(view, id);
    if (filterScrollView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.listDivider;
    View divider = ViewBindings.findChildViewById(view, id);
    if (divider == null) {
      throwMissingView(view, id);
    }
    // The cast to ConstraintLayout happens only after every child was found; a root of another
    // type raises ClassCastException here.
    return new PeopleListBinding((ConstraintLayout) view, headerView, recyclerView, searchField, filterLabel, counterView, firstButton, secondButton, filterScrollView, divider);
  }

  public static PeopleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the view layout params from parent,
    // while attachment is left to the flag below.
    View view = inflater.inflate(LayoutIds.layoutPeopleList, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Always throws; getResourceName itself throws Resources.NotFoundException if the id is not a
   * known resource.
   */
  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
