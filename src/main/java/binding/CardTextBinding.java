/*
 * Binds a layout whose root is a CardView and which holds one required TextView. bind looks up the
 * lobby text by id and returns the binding, or throws NullPointerException naming the missing
 * resource.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravono.apps.feature.chat.ChatResourceIds;

public final class CardTextBinding implements ViewBinding {
  private final CardView rootView;

  private CardTextBinding(CardView rootView, TextView lobbyText) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView; any other view type makes the cast at the return throw
   * ClassCastException.
   */
  public static CardTextBinding bind(View rootView) {
    // Leaving the block reports the id of the missing view.
    int id;
    missingId: {
      id = ChatResourceIds.lobby_text;
      TextView lobby_text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lobby_text == null) {
        break missingId;
      }

      return new CardTextBinding((CardView) rootView, lobby_text);
    }
    // Only the break leads here, and id still holds the lobby_text id, converted to its resource
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
