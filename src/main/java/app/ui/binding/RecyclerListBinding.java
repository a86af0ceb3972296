/*
 * Binds a layout holding an included exhibitor header and a RecyclerView, built by inflate from a
 * fixed layout or by bind from an existing root. bind checks three children in order: the header,
 * the list, then a view under ViewIds.reserved. That last view must exist but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import databinding.ExhibitorItemBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExhibitorItemBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * reserved is accepted only so that bind can require it; the constructor drops it.
   */
  private RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExhibitorItemBinding includedHeader, @NonNull RecyclerView recyclerView,
      @NonNull View reserved) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root reaches bind whether or not it joins parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.exhibitorHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The header view is wrapped by ExhibitorItemBinding.bind before the list and reserved
      // lookups run.
      ExhibitorItemBinding binding_includedHeader = ExhibitorItemBinding.bind(includedHeader);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.reserved;
      View reserved = ViewBindings.findChildViewById(rootView, id);
      if (reserved == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerListBinding((ConstraintLayout) rootView, binding_includedHeader,
          recyclerView, reserved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
