/*
 * Binds a person list item whose root is a CardView, exposing its buttons, name text and divider
 * as fields. Only bind is offered, so callers must inflate the item layout themselves and pass the
 * resulting view in. Every one of the six children is required, and the first missing one aborts
 * binding.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonItemBinding implements ViewBinding {
  private final CardView root;

  public final Button primaryButton;

  public final ImageButton shareButton;

  public final TextView nameView;

  public final View divider;

  public final Button connectButton;

  public final ButtonUnderlined messageButton;

  private PersonItemBinding(CardView root, Button primaryButton, ImageButton shareButton,
      TextView nameView, View divider, Button connectButton, ButtonUnderlined messageButton) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.shareButton = shareButton;
    this.nameView = nameView;
    this.divider = divider;
    this.connectButton = connectButton;
    this.messageButton = messageButton;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Each lookup is followed by a null check whose helper always throws, so reaching the
   * constructor means all six fields are non-null. The order fixes which id is reported: a view
   * missing both the share button and the message button fails on the share button.
   */
  public static PersonItemBinding bind(View view) {
    int id = PeopleViewIds.primaryButton;
    Button primaryButton = ViewBindings.findChildViewById(view, id);
    if (primaryButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.shareButton;
    ImageButton shareButton = ViewBindings.findChildViewById(view, id);
    if (shareButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.nameText;
    TextView nameView = ViewBindings.findChildViewById(view, id);
    if (nameView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.itemDivider;
    View divider = ViewBindings.findChildViewById(view, id);
    if (divider == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.connectButton;
    Button connectButton = ViewBindings.findChildViewById(view, id);
    if (connectButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.messageButton;
    ButtonUnderlined messageButton = ViewBindings.findChildViewById(view, id);
    if (messageButton == null) {
      throwMissingView(view, id);
    }
    // The CardView cast runs last, so a missing child is reported before a wrong root type would
    // be.
    return new PersonItemBinding((CardView) view, primaryButton, shareButton, nameView, divider, connectButton, messageButton);
  }

  /**
   * Builds the message from the resource name in package:type/entry form, which is easier to trace
   * in a crash report than the raw integer id.
   */
  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
