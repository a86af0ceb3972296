/*
 * Binds the exhibitor list row. inflate builds the layout named by LayoutIds, and bind looks up
 * the small exhibitor info view and then its SparkButton icon by the ids in ViewIds. Only when
 * both exist does it wrap the LinearLayout root with them; a missing one ends bind with a
 * NullPointerException naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * Binding for the exhibitor list row: the small exhibitor info and its bookmark icon, both
 * required.
 */
public final class ExhibitorIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallExhibitorInfoView exhibitorInfoView;

  @NonNull
  public final SparkButton icon;

  private ExhibitorIconBinding(@NonNull LinearLayout rootView,
      @NonNull SmallExhibitorInfoView exhibitorInfoView, @NonNull SparkButton icon) {
    this.rootView = rootView;
    this.exhibitorInfoView = exhibitorInfoView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply without the view being added twice.
    View root = inflater.inflate(LayoutIds.exhibitorIcon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitorIconBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the success path
    // returns from inside it.
    missingId: {
      id = ViewIds.exhibitorInfoView;
      SmallExhibitorInfoView exhibitorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorInfoView == null) {
        break missingId;
      }
      id = ViewIds.icon;
      SparkButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      return new ExhibitorIconBinding((LinearLayout) rootView, exhibitorInfoView, icon);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
