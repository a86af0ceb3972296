/*
 * Binds a layout with a title TextView between two Space views under a ConstraintLayout root.
 * inflate builds it from ChatLayouts.spaced_text and attaches it to a parent if asked. bind then
 * looks up the top spacer, the title and the bottom spacer in that order, and throws
 * NullPointerException naming the first one absent.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;

public final class SpacedTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Space spacerTop;

  public final TextView title;

  public final Space bottomSpacer;

  private SpacedTextBinding(ConstraintLayout rootView, Space spacerTop,
      TextView title, Space bottomSpacer) {
    this.rootView = rootView;
    this.spacerTop = spacerTop;
    this.title = title;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpacedTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the inflated root, which is then
    // added by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ChatLayouts.spaced_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpacedTextBinding bind(View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // If the top spacer is absent, the message names spacer_top even when the title is missing
      // too.
      id = ChatResourceIds.spacer_top;
      Space spacer_top = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer_top == null) {
        break missingId;
      }

      id = ChatResourceIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ChatResourceIds.bottom_spacer;
      Space bottom_spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottom_spacer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root isn't a ConstraintLayout.
      return new SpacedTextBinding((ConstraintLayout) rootView, spacer_top, title, bottom_spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
