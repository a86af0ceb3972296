/*
 * Binds the fragment_program layout, whose root is a SwipeRefreshLayout, to typed fields for its
 * scroll view, hint card, spacer and RecyclerView. inflate creates the view tree and passes it to
 * bind. bind looks up each child by ID and wraps the hint card in its own HintCardBinding, so the
 * card's children are reached through hintCard's fields.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of a session's details (fragment_program).
 */
public final class FragmentProgramBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HintCardBinding hintCard;

  @NonNull
  public final View space;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentProgramBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull HintCardBinding hintCard, @NonNull View space, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // The root doubles as the refresh layout, so refreshLayout and getRoot return the same view.
    this.refreshLayout = rootView;
    this.scrollView = scrollView;
    this.hintCard = hintCard;
    this.space = space;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so when a lookup returns null the exception below
    // names that view; for example, if space is absent, id is R.id.space when the nested ifs fall
    // through.
    int id = R.id.scrollView;
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView != null) {
      id = R.id.hintCard;
      View hintCard = ViewBindings.findChildViewById(rootView, id);
      if (hintCard != null) {
        id = R.id.space;
        View space = ViewBindings.findChildViewById(rootView, id);
        if (space != null) {
          id = R.id.recyclerView;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView != null) {
            // HintCardBinding.bind can itself throw if the card lacks one of its own child views.
            return new FragmentProgramBinding((SwipeRefreshLayout) rootView, scrollView,
                HintCardBinding.bind(hintCard), space, recyclerView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
