/*
 * Binds the refresh_list screen: a ConstraintLayout root with a button, a card, a RecyclerView, a
 * FloatingActionButton, a Space, a SwipeRefreshLayout and an included app bar. bind resolves them
 * in that order and throws, naming the first id it cannot find. Finally it binds the app bar
 * include through AppBarBinding.bind. inflate builds the layout and delegates to bind. Five of the
 * views are exposed as fields next to the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.Id;
import app.resources.Layout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.AppBarBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CardView cardView, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton fab, @NonNull Space space,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppBarBinding binding) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.list_button;
      // Each lookup assigns to a specific widget type. A view with the right id but the wrong
      // class throws ClassCastException rather than the missing-id error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Id.list_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Lookups search all descendants of the root, so recycler_view is found even if it sits
      // inside refresh_layout.
      id = Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // space only has to exist; nothing is read from it here.
      id = Id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = Id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // app_bar is the root of an included layout, found as a plain View. It is checked last among
      // the children.
      id = Id.app_bar;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged instead of becoming this method's
      // missing-id message.
      AppBarBinding binding = AppBarBinding.bind(include);

      // The ConstraintLayout cast is the final step, after every child and the nested binding are
      // resolved.
      return new RefreshListBinding((ConstraintLayout) rootView, button, cardView, recyclerView, fab,
          space, refreshLayout, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. The view is attached before bind
    // validates it.
    View root = inflater.inflate(Layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
