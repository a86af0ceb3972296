/*
 * Binds an offline scan row. bind finds the title, the subtitle, the error icon and the included
 * separator's root, in that order. Once all four exist, it binds the separator with
 * DualViewBinding.bind and builds the binding with the root cast to a LinearLayout. inflate
 * inflates R.layout.offline_scan_item and ends in bind. A missing view makes bind throw with the
 * id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding for an offline scan row: its title, subtitle, error icon and separator.
 */
public final class OfflineScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView errorIcon;

  /**
   * This nested binding is made from the view found under R.id.separatorIncluded.
   */
  @NonNull
  public final DualViewBinding separatorIncluded;

  private OfflineScanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView errorIcon, @NonNull DualViewBinding separatorIncluded) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.errorIcon = errorIcon;
    this.separatorIncluded = separatorIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineScanItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root without the root being attached. addView
    // attaches it only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.offline_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineScanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.separatorIncluded;
      // The separator is held as a plain View until every lookup succeeds. It is then turned into
      // a binding inside the constructor call.
      View separatorIncluded = ViewBindings.findChildViewById(rootView, id);
      if (separatorIncluded == null) {
        break missingId;
      }
      return new OfflineScanItemBinding((LinearLayout) rootView, title, subtitle, errorIcon,
          DualViewBinding.bind(separatorIncluded));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
