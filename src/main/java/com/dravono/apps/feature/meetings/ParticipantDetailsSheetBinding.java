/*
 * Inflates the participant_details_sheet layout and keeps references to its views. The private
 * constructor looks up the header button and the recycler view once, by id, from the sheet's root.
 * It wraps the button in a HeaderMenu, so callers reach it as headerMenuIncluded.menuButton. The
 * only way to get an instance is inflate.
 */
package com.dravono.apps.feature.meetings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of participant_details_sheet: the header with the participant's status, and the list
 * of options.
 */
public final class ParticipantDetailsSheetBinding implements ViewBinding {
  /** The header: one button showing the participant's name and status. */
  public static final class HeaderMenu {
    @NonNull
    public final TextView menuButton;

    /**
     * Package-private, so callers outside the package cannot build one; it stores the button it is
     * given.
     */
    HeaderMenu(TextView menuButton) {
      this.menuButton = menuButton;
    }
  }

  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final HeaderMenu headerMenuIncluded;
  @NonNull
  public final RecyclerView recyclerView;

  private ParticipantDetailsSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The button is searched for from the sheet's root rather than from an included view, so the
    // first view in the whole tree with this id is taken.
    this.headerMenuIncluded = new HeaderMenu(rootView.findViewById(R.id.menuButton));
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params, and makes
    // inflate return the layout's own root, which the cast below relies on.
    View root = inflater.inflate(R.layout.participant_details_sheet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless the layout's root is a ConstraintLayout.
    return new ParticipantDetailsSheetBinding((ConstraintLayout) root);
  }
}
