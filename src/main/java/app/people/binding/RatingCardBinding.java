/*
 * Binds a rating card whose CardView root holds an action button, a title, a subtitle, a RatingBar
 * and a divider. As with the person item, there is no inflate helper, so the caller supplies an
 * already inflated view. bind verifies the five children in order and throws on the first one
 * missing, then wraps them together with the cast root.
 */
package app.people.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingCardBinding implements ViewBinding {
  private final CardView root;

  public final Button actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final RatingBar ratingBar;

  public final View divider;

  private RatingCardBinding(CardView root, Button actionButton, TextView titleView,
      TextView subtitleView, RatingBar ratingBar, View divider) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.ratingBar = ratingBar;
    this.divider = divider;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static RatingCardBinding bind(View view) {
    int id = PeopleViewIds.actionButton;
    Button actionButton = ViewBindings.findChildViewById(view, id);
    if (actionButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.ratingTitle;
    TextView titleView = ViewBindings.findChildViewById(view, id);
    if (titleView == null) {
      throwMissingView(view, id);
    }
    // The subtitle is resolved through the inputText id, the same id InputFormBinding requires as
    // an EditText. Here it only needs to be a TextView, which EditText extends.
    id = PeopleViewIds.inputText;
    TextView subtitleView = ViewBindings.findChildViewById(view, id);
    if (subtitleView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.ratingBar;
    RatingBar ratingBar = ViewBindings.findChildViewById(view, id);
    if (ratingBar == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.ratingDivider;
    View divider = ViewBindings.findChildViewById(view, id);
    if (divider == null) {
      throwMissingView(view, id);
    }
    // The CardView cast comes last; a root of another type throws ClassCastException only after
    // all five children were found.
    return new RatingCardBinding((CardView) view, actionButton, titleView, subtitleView, ratingBar, divider);
  }

  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
