/*
 * Binds the chat screen layout, whose root is a ConstraintLayout, to typed fields. inflate creates
 * the view from ChatLayouts.chat_screen, attaches it to a parent if asked, and hands it to bind.
 * bind finds each required child by id in a fixed order and wraps the toolbar and both label cards
 * in their own bindings. The first child it cannot find stops the lookup and is named in a
 * NullPointerException.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;
import databinding.ToolbarBinding;

public final class ChatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton fabCall;

  public final FloatingActionButton fabMessage;

  public final FloatingActionButton fabVideo;

  public final FloatingActionButton fabShare;

  public final FloatingActionButton fabNext;

  /**
   * This is the root ConstraintLayout itself, not a child found by id.
   */
  public final ConstraintLayout footerContainer;

  public final ToolbarBinding toolbar;

  public final ImageView avatar;

  public final CardLabelBinding layoutLearningLabel;

  public final View nextDrawing;

  public final CardTextBinding layoutLobbyLabel;

  private ChatBinding(ConstraintLayout rootView,
      ToolbarBinding toolbar, ImageView avatar,
      FloatingActionButton fabCall, FloatingActionButton fabMessage,
      FloatingActionButton fabVideo, FragmentContainerView fragContainer,
      FloatingActionButton fabShare, FloatingActionButton fabNext,
      CardTextBinding layoutLobbyLabel, CardLabelBinding layoutLearningLabel,
      ConstraintLayout footerContainer, View nextDrawing) {
    this.rootView = rootView;
    this.fabCall = fabCall;
    this.fabMessage = fabMessage;
    this.fabVideo = fabVideo;
    this.fabShare = fabShare;
    this.fabNext = fabNext;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.layoutLearningLabel = layoutLearningLabel;
    this.nextDrawing = nextDrawing;
    this.layoutLobbyLabel = layoutLobbyLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params from a parent are not applied and nothing is attached.
   */
  public static ChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root rather than the parent;
    // the view is added by hand instead, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ChatLayouts.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBinding bind(View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // A missing toolbar skips the whole if body and leaves the labeled block with no break, so
      // id still holds the toolbar id when the error is built.
      id = ChatResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        // The toolbar's nested binding is built before any other child is looked up.
        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
        id = ChatResourceIds.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = ChatResourceIds.fab_call;
        FloatingActionButton fabCall = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabCall == null) {
          break missingId;
        }

        id = ChatResourceIds.fab_message;
        FloatingActionButton fabMessage = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabMessage == null) {
          break missingId;
        }

        id = ChatResourceIds.fab_video;
        FloatingActionButton fabVideo = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabVideo == null) {
          break missingId;
        }

        id = ChatResourceIds.frag_container;
        FragmentContainerView fragContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragContainer == null) {
          break missingId;
        }

        id = ChatResourceIds.fab_share;
        FloatingActionButton fabShare = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabShare == null) {
          break missingId;
        }

        id = ChatResourceIds.fab_next;
        FloatingActionButton fabNext = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabNext == null) {
          break missingId;
        }

        id = ChatResourceIds.layout_lobby_label;
        View layoutLobbyLabel = ViewBindings.findChildViewById(rootView, id);
        if (layoutLobbyLabel == null) {
          break missingId;
        }
        // The lobby label is found as a plain View and then bound; CardTextBinding.bind in turn
        // requires a CardView root and a lobby_text child inside it.
        CardTextBinding binding_layoutLobbyLabel = CardTextBinding.bind(layoutLobbyLabel);

        id = ChatResourceIds.layout_learning_label;
        View layoutLearningLabel = ViewBindings.findChildViewById(rootView, id);
        if (layoutLearningLabel == null) {
          break missingId;
        }
        // Likewise, CardLabelBinding.bind requires this view to be a CardView that contains
        // learn_more_text.
        CardLabelBinding binding_layoutLearningLabel = CardLabelBinding.bind(layoutLearningLabel);

        // No lookup is done here, so this entry can never be the missing one.
        ConstraintLayout footerContainer = (ConstraintLayout) rootView;

        id = ChatResourceIds.next_drawing;
        View nextDrawing = ViewBindings.findChildViewById(rootView, id);
        if (nextDrawing == null) {
          break missingId;
        }

        // Each cast above throws ClassCastException if the layout declares a different view type
        // under that id.
        return new ChatBinding((ConstraintLayout) rootView, binding_toolbar, avatar, fabCall,
            fabMessage, fabVideo, fragContainer, fabShare, fabNext, binding_layoutLobbyLabel,
            binding_layoutLearningLabel, footerContainer, nextDrawing);
      }
    }
    // Reached through any break or a missing toolbar; id is the last one assigned, so it names the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
