/*
 * Inflates or binds the spark button item layout and exposes six child views, including a
 * SparkButton, as public fields. inflate creates the tree and hands its root to bind. bind finds
 * each child by id under the root and stops at the first miss. It casts the root to
 * ConstraintLayout only after all six are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.utils.SparkButton;

import app.errors.LayoutIds;
import app.errors.ViewIds;

public final class SparkButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SparkButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView footer;

  /**
   * Arguments arrive in lookup order, which differs from field declaration order.
   */
  private SparkButtonItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull SparkButton button, @NonNull TextView subtitle, @NonNull ImageView image,
      @NonNull TextView timestamp, @NonNull TextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.button = button;
    this.subtitle = subtitle;
    this.image = image;
    this.timestamp = timestamp;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SparkButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added to parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.sparkButtonItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SparkButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is checked first, so it is the id reported when the layout lacks every child.
      id = ViewIds.titleText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.sparkButton;
      SparkButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = ViewIds.subtitleText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = ViewIds.itemImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // The timestamp field is filled from the infoText id.
      id = ViewIds.infoText;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }
      id = ViewIds.footerText;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      return new SparkButtonItemBinding((ConstraintLayout) rootView, title, button, subtitle, image,
          timestamp, footer);
    }
    // Example: with sparkButton and footerText both absent, the message names only sparkButton,
    // because its check breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
