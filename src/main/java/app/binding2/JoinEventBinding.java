/*
 * Binds the join_event screen: a ConstraintLayout root with two JoinEventCardView children, an
 * event_text view and an included app bar. bind resolves these children in that order. The app
 * bar's root is passed to AppBarBinding.bind, so the include must pass both this presence check
 * and whatever that binding requires. inflate builds the layout and delegates to bind. Only the
 * two cards are exposed as fields next to the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;
import app.resources.Layout;

import com.dravono.apps.feature.community.event.join.JoinEventCardView;

import databinding.AppBarBinding;

public final class JoinEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JoinEventCardView firstEventCard;

  @NonNull
  public final JoinEventCardView secondEventCard;

  private JoinEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull JoinEventCardView firstEventCard, @NonNull JoinEventCardView secondEventCard,
      @NonNull TextView textView, @NonNull AppBarBinding binding) {
    this.rootView = rootView;
    this.firstEventCard = firstEventCard;
    this.secondEventCard = secondEventCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.first_event_card;
      // Both cards must be JoinEventCardView instances; a different type with the same id throws
      // ClassCastException on assignment.
      JoinEventCardView firstEventCard = ViewBindings.findChildViewById(rootView, id);
      if (firstEventCard == null) {
        break missingId;
      }

      id = Id.second_event_card;
      JoinEventCardView secondEventCard = ViewBindings.findChildViewById(rootView, id);
      if (secondEventCard == null) {
        break missingId;
      }

      id = Id.event_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // app_bar is the root of an included layout, so it is found as a plain View and handed to
      // the nested binding.
      id = Id.app_bar;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only once the include is non-null. Any exception from the nested bind propagates from
      // here as-is rather than becoming this method's missing-id message.
      AppBarBinding binding = AppBarBinding.bind(include);

      // The ConstraintLayout cast happens after every child, including the nested binding, has
      // been resolved.
      return new JoinEventBinding((ConstraintLayout) rootView, firstEventCard, secondEventCard,
          textView, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static JoinEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. bind, and so the nested bind too, runs
    // after the attach.
    View root = inflater.inflate(Layout.join_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
