/*
 * Binds a chat list item whose root is a ConstraintLayout. inflate builds the view from
 * ChatLayouts.chat_item and passes it to bind. bind requires six children in a fixed order and
 * throws NullPointerException naming the first one missing. The attendee list, participants group
 * and tags layout are exposed as fields.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dravono.apps.core.ui.widget.MultiPersonIconView;
import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;

public final class ChatItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView attendeesList;

  public final Group participantsGroup;

  public final FlexboxLayout tagsLayout;

  private ChatItemBinding(ConstraintLayout rootView, TextView prevDescription,
      Group participantsGroup, MultiPersonIconView prevProfileImage,
      TextView prevName, FlexboxLayout tagsLayout,
      RecyclerView attendeesList) {
    this.rootView = rootView;
    this.attendeesList = attendeesList;
    // This field is filled from the view found under the prev_participants id.
    this.participantsGroup = participantsGroup;
    this.tagsLayout = tagsLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the view is attached by hand, so the
    // binding always wraps the item view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ChatLayouts.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemBinding bind(View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one here is
      // reported.
      id = ChatResourceIds.prev_description;
      TextView prev_description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prev_description == null) {
        break missingId;
      }

      id = ChatResourceIds.prev_participants;
      Group prev_participants = (Group) ViewBindings.findChildViewById(rootView, id);
      if (prev_participants == null) {
        break missingId;
      }

      id = ChatResourceIds.prev_profile_image;
      // The cast fails with ClassCastException if the layout declares another view type under this
      // id.
      MultiPersonIconView prev_profile_image = (MultiPersonIconView) ViewBindings.findChildViewById(rootView, id);
      if (prev_profile_image == null) {
        break missingId;
      }

      id = ChatResourceIds.prev_name;
      TextView prev_name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prev_name == null) {
        break missingId;
      }

      id = ChatResourceIds.tags_layout;
      FlexboxLayout tags_layout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tags_layout == null) {
        break missingId;
      }

      id = ChatResourceIds.attendees_list;
      RecyclerView attendees_list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attendees_list == null) {
        break missingId;
      }

      return new ChatItemBinding((ConstraintLayout) rootView, prev_description, prev_participants,
          prev_profile_image, prev_name, tags_layout, attendees_list);
    }
    // id holds whichever lookup just failed; getResourceName renders it in the usual
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
