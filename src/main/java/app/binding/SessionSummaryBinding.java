/*
 * Gives typed references to the twenty child views of an already inflated session summary layout
 * whose root is a LinearLayout. bind is the only way to get an instance: it looks up each view by
 * id in a fixed order and either passes all of them to the private constructor or stops at the
 * first absent one through missing, which throws. Every public field is therefore non-null once a
 * binding exists, and callers reach the views directly rather than through repeated findViewById
 * calls.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.core.ui.widget.TimerCountDown;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of a session's summary (section_program_summary).
 */
public final class SessionSummaryBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot returns that type; bind's cast is where the
   * type is enforced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.session_title, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView limitText;

  /**
   * The layout must contain both bookmark controls, this SparkButton and the floating button
   * below; bind fails if either is absent.
   */
  @NonNull
  public final SparkButton bookmarkSparkButton;

  @NonNull
  public final FloatingActionButton bookmarkButton;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView liveBadge;

  /**
   * Declared as an ImageView although named a button; bind finds it by R.id.discussion_button and
   * casts it to this type.
   */
  @NonNull
  public final ImageView discussionButton;

  @NonNull
  public final Button mainButton;

  /**
   * A TimerCountDown widget, bound from R.id.counter.
   */
  @NonNull
  public final TimerCountDown counter;

  @NonNull
  public final ImageView startsAtIcon;

  /**
   * Bound from R.id.start_at_text, while the icon above uses starts_at_icon; the names are kept as
   * they stand.
   */
  @NonNull
  public final TextView startAtText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private SessionSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView limitText, @NonNull SparkButton bookmarkSparkButton, @NonNull FloatingActionButton bookmarkButton, @NonNull RecyclerView tagsRecyclerView, @NonNull ImageView timeIcon, @NonNull TextView timeText, @NonNull ImageView placeIcon, @NonNull TextView placeText, @NonNull ImageView typeIcon, @NonNull TextView typeText, @NonNull TextView timeLeft, @NonNull TextView liveBadge, @NonNull ImageView discussionButton, @NonNull Button mainButton, @NonNull TimerCountDown counter, @NonNull ImageView startsAtIcon, @NonNull TextView startAtText) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.imageCard = imageCard;
    this.limitText = limitText;
    this.bookmarkSparkButton = bookmarkSparkButton;
    this.bookmarkButton = bookmarkButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.placeIcon = placeIcon;
    this.placeText = placeText;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
    this.timeLeft = timeLeft;
    this.liveBadge = liveBadge;
    this.discussionButton = discussionButton;
    this.mainButton = mainButton;
    this.counter = counter;
    this.startsAtIcon = startsAtIcon;
    this.startAtText = startAtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the views below rootView, not rootView itself. The lookups run in
   * field order, so the first absent view decides the message: if both time_icon and counter are
   * missing, the exception names time_icon.
   */
  @NonNull
  public static SessionSummaryBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.session_title);
    // missing throws rather than returns; the return statement only lets bind end here with the
    // right type.
    if (title == null) return missing(rootView, R.id.session_title);
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) return missing(rootView, R.id.image);
    CardView imageCard = ViewBindings.findChildViewById(rootView, R.id.image_card);
    if (imageCard == null) return missing(rootView, R.id.image_card);
    TextView limitText = ViewBindings.findChildViewById(rootView, R.id.limit_text);
    if (limitText == null) return missing(rootView, R.id.limit_text);
    SparkButton bookmarkSparkButton = ViewBindings.findChildViewById(rootView, R.id.bookmark_spark_button);
    if (bookmarkSparkButton == null) return missing(rootView, R.id.bookmark_spark_button);
    FloatingActionButton bookmarkButton = ViewBindings.findChildViewById(rootView, R.id.bookmark_button);
    if (bookmarkButton == null) return missing(rootView, R.id.bookmark_button);
    RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tags_recycler_view);
    if (tagsRecyclerView == null) return missing(rootView, R.id.tags_recycler_view);
    ImageView timeIcon = ViewBindings.findChildViewById(rootView, R.id.time_icon);
    if (timeIcon == null) return missing(rootView, R.id.time_icon);
    TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
    if (timeText == null) return missing(rootView, R.id.time_text);
    ImageView placeIcon = ViewBindings.findChildViewById(rootView, R.id.place_icon);
    if (placeIcon == null) return missing(rootView, R.id.place_icon);
    TextView placeText = ViewBindings.findChildViewById(rootView, R.id.place_text);
    if (placeText == null) return missing(rootView, R.id.place_text);
    ImageView typeIcon = ViewBindings.findChildViewById(rootView, R.id.type_icon);
    if (typeIcon == null) return missing(rootView, R.id.type_icon);
    TextView typeText = ViewBindings.findChildViewById(rootView, R.id.type_text);
    if (typeText == null) return missing(rootView, R.id.type_text);
    TextView timeLeft = ViewBindings.findChildViewById(rootView, R.id.time_left);
    if (timeLeft == null) return missing(rootView, R.id.time_left);
    TextView liveBadge = ViewBindings.findChildViewById(rootView, R.id.live_badge);
    if (liveBadge == null) return missing(rootView, R.id.live_badge);
    ImageView discussionButton = ViewBindings.findChildViewById(rootView, R.id.discussion_button);
    if (discussionButton == null) return missing(rootView, R.id.discussion_button);
    Button mainButton = ViewBindings.findChildViewById(rootView, R.id.main_button);
    if (mainButton == null) return missing(rootView, R.id.main_button);
    TimerCountDown counter = ViewBindings.findChildViewById(rootView, R.id.counter);
    if (counter == null) return missing(rootView, R.id.counter);
    ImageView startsAtIcon = ViewBindings.findChildViewById(rootView, R.id.starts_at_icon);
    if (startsAtIcon == null) return missing(rootView, R.id.starts_at_icon);
    TextView startAtText = ViewBindings.findChildViewById(rootView, R.id.start_at_text);
    if (startAtText == null) return missing(rootView, R.id.start_at_text);
    // The cast runs after all lookups, so a root that is not a LinearLayout throws
    // ClassCastException even when every child view is present.
    return new SessionSummaryBinding((LinearLayout) rootView, title, image, imageCard, limitText, bookmarkSparkButton, bookmarkButton, tagsRecyclerView, timeIcon, timeText, placeIcon, placeText, typeIcon, typeText, timeLeft, liveBadge, discussionButton, mainButton, counter, startsAtIcon, startAtText);
  }

  /**
   * Turns the numeric id into its resource name for the message, for example "Missing required
   * view with ID: <package>:id/session_title". It never returns normally.
   */
  private static SessionSummaryBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
