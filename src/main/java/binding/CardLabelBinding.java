/*
 * Binds a layout whose root is a CardView and which holds one required TextView. bind looks up the
 * learn-more text by id and returns the binding, or throws NullPointerException naming the
 * resource when that child is absent.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravono.apps.feature.chat.ChatResourceIds;

public final class CardLabelBinding implements ViewBinding {
  private final CardView rootView;

  private CardLabelBinding(CardView rootView, TextView learnMoreText) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CardView, or the cast at the return throws ClassCastException once the
   * child has been found.
   */
  public static CardLabelBinding bind(View rootView) {
    // Leaving the block reports the id of the missing view.
    int id;
    missingId: {
      id = ChatResourceIds.learn_more_text;
      TextView learn_more_text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (learn_more_text == null) {
        break missingId;
      }

      return new CardLabelBinding((CardView) rootView, learn_more_text);
    }
    // Reached only through the break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
