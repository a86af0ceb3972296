/*
 * Binds a map search row. bind finds the location's name and info TextViews, in that order, and
 * passes them with the root, cast to a LinearLayout, to the constructor. inflate builds the tree
 * from R.layout.map_location_item, a name that differs from the class name, and hands it to bind.
 * The first missing id makes bind throw, naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding for a map search row: the location's name and its floor and type text.
 */
public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationInfo;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView locationName,
      @NonNull TextView locationInfo) {
    this.rootView = rootView;
    this.locationName = locationName;
    this.locationInfo = locationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    int id;
    // If locationName is missing, the search stops there. The message names R.id.locationName even
    // when locationInfo is missing too.
    missingId: {
      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }
      id = R.id.locationInfo;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the row's root is a LinearLayout.
      return new LocationItemBinding((LinearLayout) rootView, locationName, locationInfo);
    }
    // This line is reached only by a break, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
