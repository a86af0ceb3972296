/*
 * Binds an already inflated tree; there is no inflate method, so the caller supplies the views.
 * bind looks for fourteen required views by id in a fixed order, then passes them, with the root
 * cast to a LinearLayout, to the constructor, which only stores them. The first view not found
 * ends the search, and bind throws with that view's id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.feature.videos.base.PlayerView;

/**
 * View binding of the exhibitor's header (item_exhibitor_info).
 */
public final class ItemInfoSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerCard;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View logoSpace;

  @NonNull
  public final View logoBorder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SparkButton bookmarkSparkButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView location;

  @NonNull
  public final Button seeOnMap;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final ImageButton bookmarkFabButton;

  @NonNull
  public final ImageButton meetingFabButton;

  /**
   * Arguments arrive in the order bind finds them, and each is stored unchanged. The non-null
   * promise on every field therefore rests on bind's checks.
   */
  private ItemInfoSectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerCard, @NonNull ImageView bannerImage, @NonNull PlayerView playerView, @NonNull View logoSpace, @NonNull View logoBorder, @NonNull ImageView logoImage, @NonNull SparkButton bookmarkSparkButton, @NonNull TextView name, @NonNull TextView group, @NonNull TextView location, @NonNull Button seeOnMap, @NonNull Button mainButton, @NonNull ImageButton bookmarkFabButton, @NonNull ImageButton meetingFabButton) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
    this.playerView = playerView;
    this.logoSpace = logoSpace;
    this.logoBorder = logoBorder;
    this.logoImage = logoImage;
    this.bookmarkSparkButton = bookmarkSparkButton;
    this.name = name;
    this.group = group;
    this.location = location;
    this.seeOnMap = seeOnMap;
    this.mainButton = mainButton;
    this.bookmarkFabButton = bookmarkFabButton;
    this.meetingFabButton = meetingFabButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoSectionBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that was just not
    // found. Its starting value is always replaced before any break can happen.
    int id = 0;
    // This labelled block is left by break on every failed lookup; its only other exit is the
    // return at the end. Example: if name and location are both absent, the search stops at name,
    // the message names R.id.name, and location is never looked up.
    missingId: {
      id = R.id.bannerCard;
      // ViewBindings.findChildViewById searches the root's descendants but never the root itself.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException at this line rather than the missing-id message.
      FrameLayout bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.logoSpace;
      View logoSpace = ViewBindings.findChildViewById(rootView, id);
      if (logoSpace == null) {
        break missingId;
      }
      id = R.id.logoBorder;
      View logoBorder = ViewBindings.findChildViewById(rootView, id);
      if (logoBorder == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.bookmarkSparkButton;
      SparkButton bookmarkSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSparkButton == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }
      id = R.id.seeOnMap;
      Button seeOnMap = ViewBindings.findChildViewById(rootView, id);
      if (seeOnMap == null) {
        break missingId;
      }
      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }
      id = R.id.bookmarkFabButton;
      ImageButton bookmarkFabButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkFabButton == null) {
        break missingId;
      }
      id = R.id.meetingFabButton;
      ImageButton meetingFabButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingFabButton == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemInfoSectionBinding((LinearLayout) rootView, bannerCard, bannerImage, playerView, logoSpace, logoBorder, logoImage, bookmarkSparkButton, name, group, location, seeOnMap, mainButton, bookmarkFabButton, meetingFabButton);
    }
    // This line is reached only by a break. getResourceName turns the id that was not found into
    // the resource name used in the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
