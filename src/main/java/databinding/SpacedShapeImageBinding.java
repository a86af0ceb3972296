/*
 * Inflates or binds the spaced shape image item layout. It uses the same six child ids as
 * ShapeImageBinding plus a Space. bind looks up seven children by id in a fixed order. Only when
 * all are found does it cast the root to ConstraintLayout and build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

public final class SpacedShapeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once through bind, so it always refers to a view found
   * under this root.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SpacedShapeImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull ShapeableImageView avatar,
      @NonNull TextView caption, @NonNull TextView footer, @NonNull Space space) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.caption = caption;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacedShapeImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout params; attachment, when requested,
    // is a separate addView call made before binding.
    View root = inflater.inflate(LayoutIds.spacedShapeImageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, not rootView itself.
   */
  @NonNull
  public static SpacedShapeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids map to fields as follows: infoText fills title, previewImage image, secondaryText
      // subtitle, avatarImage avatar, captionText caption and detailText footer.
      id = ViewIds.infoText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.previewImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ViewIds.secondaryText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = ViewIds.avatarImage;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = ViewIds.captionText;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = ViewIds.detailText;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The spacer is checked last, so a layout lacking only it still fails, with the message
      // naming spacer.
      id = ViewIds.spacer;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }
      return new SpacedShapeImageBinding((ConstraintLayout) rootView, title, image, subtitle,
          avatar, caption, footer, space);
    }
    // getResourceName turns the failing integer id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
