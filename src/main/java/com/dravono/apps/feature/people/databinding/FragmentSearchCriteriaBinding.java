/*
 * Looks up the search field, the search button, the pull-to-refresh wrapper and the result list of
 * the search criteria layout, once, when the binding is built. inflate creates the root and passes
 * it to bind, and bind runs the constructor. Each lookup goes through find, so a missing ID stops
 * binding with an exception that names that ID.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_search_criteria: the views its screen looks up. */
public final class FragmentSearchCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AutoCompleteTextView editText;
  @NonNull
  public final Button searchButton;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSearchCriteriaBinding(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws before any lookup runs.
    this.rootView = (LinearLayout) rootView;
    this.editText = find(rootView, R.id.editText);
    this.searchButton = find(rootView, R.id.searchButton);
    this.swipeRefresh = find(rootView, R.id.swipeRefresh);
    this.recyclerView = find(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCriteriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is not attached here; the next step attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCriteriaBinding bind(@NonNull View rootView) {
    return new FragmentSearchCriteriaBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
