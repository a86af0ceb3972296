/*
 * Binds the advertisement layout by finding its image and button under the root and keeping them
 * in final fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of the exhibitor's advertisement (item_ad).
 */
public final class AdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final Button learnMoreButton;

  private AdBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage, @NonNull Button learnMoreButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks views up in declaration order; the first one not found ends the labelled block with id
   * still holding its id, so the exception names exactly that view.
   */
  @NonNull
  public static AdBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.adImage;
      // findChildViewById skips rootView itself and searches only its children.
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }
      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root throws ClassCastException.
      return new AdBinding((LinearLayout) rootView, adImage, learnMoreButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
