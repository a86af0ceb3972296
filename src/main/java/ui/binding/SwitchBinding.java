/*
 * Wraps a view that is itself a SwapSwitch; getRoot and switchView both return that same view.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.SwapSwitch;

public final class SwitchBinding implements ViewBinding {
  private final SwapSwitch rootView;

  public final SwapSwitch switchView;

  private SwitchBinding(SwapSwitch rootView, SwapSwitch switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  public SwapSwitch getRoot() {
    return rootView;
  }

  public static SwitchBinding bind(View rootView) {
    // A null view fails here with the message "rootView", since a cast of null would otherwise
    // succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a SwapSwitch throws ClassCastException.
    SwapSwitch switchView = (SwapSwitch) rootView;

    return new SwitchBinding((SwapSwitch) rootView, switchView);
  }
}
