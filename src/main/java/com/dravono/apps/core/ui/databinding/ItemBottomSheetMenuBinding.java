/*
 * Wraps the single TextView that makes up a bottom-sheet menu row. The row has no child views, so
 * the root and actionButton are the same object.
 */
package com.dravono.apps.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of item_bottom_sheet_menu: one menu item, its title and icon on a single text view.
 */
public final class ItemBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionButton;

  private ItemBottomSheetMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.actionButton = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // There is no bind step or id lookup here; the inflated root itself is cast, so a layout whose
    // root is not a TextView throws at this point.
    return new ItemBottomSheetMenuBinding((TextView) root);
  }
}
