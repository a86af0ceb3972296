/*
 * Wraps any non-null view as a binding whose root and secondaryView are the same object.
 * ShimmerFrameBinding and UserInfoBinding use it to wrap nested views they look up.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  // The root view itself, also exposed as a field.
  @NonNull
  public final View secondaryView;

  private DualViewBinding(@NonNull View rootView, @NonNull View secondaryView) {
    this.rootView = rootView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Accepts any View subclass, so once the null check passes it cannot fail.
   */
  @NonNull
  public static DualViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DualViewBinding(rootView, rootView);
  }
}
