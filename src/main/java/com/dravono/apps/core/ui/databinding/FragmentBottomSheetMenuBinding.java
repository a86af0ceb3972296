/*
 * Wraps the bottom-sheet menu layout and keeps its root ConstraintLayout and menu RecyclerView, so
 * callers reach them without repeated lookups. inflate creates the view and passes it to bind,
 * which looks up the list and fails at once if the layout lacks it.
 */
package com.dravono.apps.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of fragment_bottom_sheet_menu: the menu's list.
 */
public final class FragmentBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  private FragmentBottomSheetMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, so root stays the menu layout when it is added by hand.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetMenuBinding bind(@NonNull View rootView) {
    RecyclerView menuList = rootView.findViewById(R.id.menu_list);
    if (menuList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.menu_list)));
    }
    // The root is cast without a check, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new FragmentBottomSheetMenuBinding((ConstraintLayout) rootView, menuList);
  }
}
