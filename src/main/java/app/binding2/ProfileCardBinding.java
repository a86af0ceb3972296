/*
 * Binds the profile_card layout, a ConstraintLayout root with an avatar, a card, a description, a
 * guideline, a photo, an included profile section, a label and a heading. bind resolves these
 * eight children in that order and throws at the first one missing. The content include is wrapped
 * with DualViewBinding.bind. The binding exposes five views and the nested binding as fields.
 * inflate builds the layout and calls bind, so both entry points enforce the same children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.Id;
import app.resources.Layout;

import databinding.DualViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DualViewBinding includedProfile;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView nameView;

  /**
   * Takes every resolved child in bind's lookup order; some of the arguments are not stored in
   * fields.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoView,
      @NonNull CardView cardView, @NonNull TextView textView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull DualViewBinding includedProfile,
      @NonNull TextView subtitleView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.includedProfile = includedProfile;
    this.subtitleView = subtitleView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // avatar, card and guideline must be present for bind to succeed, though none of them is
      // exposed as a field.
      id = Id.avatar;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = Id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Id.description;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Cast here, after the first three lookups, so a wrong root type surfaces only if avatar,
      // card and description exist.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = Id.guideline;
      // A Guideline is found by id like any other child, and it must really be a Guideline or the
      // assignment throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = Id.photo;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.content;
      View includedProfile = ViewBindings.findChildViewById(rootView, id);
      if (includedProfile == null) {
        break missingId;
      }
      // DualViewBinding.bind runs before label and heading are checked. A failure inside the
      // include is therefore reported ahead of a missing label or heading.
      DualViewBinding binding = DualViewBinding.bind(includedProfile);

      id = Id.label;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.heading;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // bind passes the same root twice, once cast for the root and once as the earlier
      // constraintLayout cast.
      return new ProfileCardBinding((ConstraintLayout) rootView, photoView, cardView, textView,
          constraintLayout, guideline, imageView, binding, subtitleView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(Layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
