/*
 * Binds fragment_edit_bio: a text entry, a divider, a header, a RecyclerView and previous and next
 * page buttons under a LinearLayout root. The constructor resolves the six views in declaration
 * order through find. The first missing id stops construction with a NullPointerException naming
 * it, so a finished binding always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/** Binding of layout/fragment_edit_bio: the views its screen looks up. */
public final class FragmentEditBioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText editText;
  /**
   * Kept as a plain View, because only its presence is required, not a subtype.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final TextView headerView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ButtonUnderlined prevPageButton;
  @NonNull
  public final ButtonUnderlined nextPageButton;

  private FragmentEditBioBinding(@NonNull View rootView) {
    // The root is cast before any lookup, so a wrong root class fails ahead of a missing child.
    this.rootView = (LinearLayout) rootView;
    this.editText = find(rootView, R.id.editText);
    this.divider = find(rootView, R.id.divider);
    this.headerView = find(rootView, R.id.headerView);
    this.recyclerView = find(rootView, R.id.recyclerView);
    this.prevPageButton = find(rootView, R.id.prevPageButton);
    this.nextPageButton = find(rootView, R.id.nextPageButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false, since addView is
    // then skipped.
    View root = inflater.inflate(R.layout.fragment_edit_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBioBinding bind(@NonNull View rootView) {
    return new FragmentEditBioBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
