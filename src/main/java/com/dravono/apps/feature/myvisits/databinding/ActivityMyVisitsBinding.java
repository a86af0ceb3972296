/*
 * Inflates f_my_visits and keeps references to its toolbar, tab layout and view pager. Every
 * factory ends in bind, which casts the given view to LinearLayout and runs the constructor. The
 * constructor fills each field with a single findViewById on that root. Inflating and binding an
 * already inflated view therefore share one construction path.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dravono.apps.android.ecomondo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of f_my_visits: the toolbar, the tabs and the pages of my visits
 */
public final class ActivityMyVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbarView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyVisitsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbarView);
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
    this.viewPager = rootView.findViewById(R.id.viewPager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVisitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's root while still taking
    // layout params from parent when one is given; the view is added to parent afterwards only on
    // request.
    View root = inflater.inflate(R.layout.f_my_visits, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVisitsBinding bind(@NonNull View root) {
    // Throws ClassCastException if root is not a LinearLayout.
    return new ActivityMyVisitsBinding((LinearLayout) root);
  }
}
