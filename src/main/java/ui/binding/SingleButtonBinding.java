/*
 * Wraps a view that is itself a Button; getRoot and button return the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
  private final Button rootView;

  public final Button button;

  private SingleButtonBinding(Button rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public Button getRoot() {
    return rootView;
  }

  public static SingleButtonBinding bind(View rootView) {
    // A null view fails here with the message "rootView" rather than passing the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Button throws ClassCastException.
    Button button = (Button) rootView;

    return new SingleButtonBinding((Button) rootView, button);
  }
}
