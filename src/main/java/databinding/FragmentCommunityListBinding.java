/*
 * Binds fragment_community_list: a LinearLayout root with an included app bar and a RecyclerView.
 * The constructor resolves each by id through find, which throws on a missing id. It wraps the
 * included app bar in its own IncludeAppBarBinding, which in turn binds the toolbar inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_community_list: the views its screen looks up. */
public final class FragmentCommunityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeAppBarBinding appBarLayoutIncluded;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCommunityListBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The include's root is found here and passed to IncludeAppBarBinding.bind, so construction
    // fails unless it is an AppBarLayout holding toolbarIncluded.
    this.appBarLayoutIncluded = IncludeAppBarBinding.bind(find(rootView, R.id.appBarLayoutIncluded));
    this.recyclerView = find(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false, because addView is
    // then skipped.
    View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityListBinding bind(@NonNull View rootView) {
    return new FragmentCommunityListBinding(rootView);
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
