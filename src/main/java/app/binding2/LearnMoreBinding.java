/*
 * Binds the item_learn_more layout, a FrameLayout root holding one underlined learn-more button.
 * inflate builds the tree, adds it to the parent when asked, then bind looks the button up by id
 * and either wraps it with the root or throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import com.dravono.apps.android.ecomondo.R;

public final class LearnMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonUnderlined learnMoreButton;

  private LearnMoreBinding(@NonNull FrameLayout rootView, @NonNull ButtonUnderlined learnMoreButton) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind must receive; the parent only
    // supplies layout params. A true attachToParent needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreBinding bind(@NonNull View rootView) {
    ButtonUnderlined learnMoreButton = ViewBindings.findChildViewById(rootView, R.id.learn_more_button);
    if (learnMoreButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.learn_more_button));
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new LearnMoreBinding((FrameLayout) rootView, learnMoreButton);
  }
}
