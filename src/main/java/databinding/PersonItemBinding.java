/*
 * Binds a person in a horizontal strip. bind looks up the GridUserInfoView and the recommended
 * indicator by ViewIds and passes them, with the root cast to a ConstraintLayout, to the
 * constructor. inflate takes its layout id from LayoutIds.personItem and ends in bind. A missing
 * view ends the search and throws with that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.user.GridUserInfoView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * Binding for a person in a horizontal strip: the grid user info view and the recommended mark.
 */
public final class PersonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridUserInfoView userDataView;

  /**
   * This field is typed as a plain View, so any view class under ViewIds.recommendedIndicator is
   * accepted.
   */
  @NonNull
  public final View recommendedIndicator;

  private PersonItemBinding(@NonNull ConstraintLayout rootView, @NonNull GridUserInfoView userDataView, @NonNull View recommendedIndicator) {
    this.rootView = rootView;
    this.userDataView = userDataView;
    this.recommendedIndicator = recommendedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.personItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. If userDataView is absent, the indicator is never
    // searched and the message names ViewIds.userDataView.
    missingId: {
      id = ViewIds.userDataView;
      GridUserInfoView userDataView = ViewBindings.findChildViewById(rootView, id);
      if (userDataView == null) {
        break missingId;
      }
      id = ViewIds.recommendedIndicator;
      View recommendedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recommendedIndicator == null) {
        break missingId;
      }
      // Only the root is cast here; it throws ClassCastException unless it is a ConstraintLayout.
      return new PersonItemBinding((ConstraintLayout) rootView, userDataView, recommendedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
