package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_program_filter: a CoordinatorLayout with a TabLayout, a ViewPager2 content pager,
 * an included placeholder skeleton and a LottieEmptyView for errors. bind checks the four children
 * in that order with nested null tests and wraps the skeleton's root in PlaceholderBinding. It
 * builds the binding only when all four exist; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
public final class FragmentProgramFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 content;

  /**
   * Holds the include's own binding rather than a view, so the skeleton's children are reached
   * through it.
   */
  @NonNull
  public final PlaceholderBinding skeleton;

  @NonNull
  public final LottieEmptyView errorView;

  private FragmentProgramFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 content, @NonNull PlaceholderBinding skeleton, @NonNull LottieEmptyView errorView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.content = content;
    this.skeleton = skeleton;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramFilterBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so on any failure the throw below reports the child
    // that was not found.
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout != null) {
      id = R.id.content;
      ViewPager2 content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        id = R.id.skeleton;
        // Looked up as a plain View because PlaceholderBinding.bind takes the include's root and
        // types it itself.
        View skeleton = ViewBindings.findChildViewById(rootView, id);
        if (skeleton != null) {
          id = R.id.errorView;
          LottieEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
          if (errorView != null) {
            return new FragmentProgramFilterBinding((CoordinatorLayout) rootView, tabLayout, content,
                PlaceholderBinding.bind(skeleton), errorView);
          }
        }
      }
    }
    // Reached whenever one nested check fails.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
