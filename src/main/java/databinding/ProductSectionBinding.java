/*
 * Binds one product category of an exhibitor. bind finds the header, the see-all button and the
 * RecyclerView, in that order, and passes them with the root, cast to a LinearLayout, to the
 * constructor, which only stores them. There is no inflate, so the caller supplies an inflated
 * tree. The first missing view makes bind throw with its id's resource name.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * View binding of one product category of an exhibitor (section_products_simple).
 */
public final class ProductSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ButtonUnderlined seeAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ProductSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull ButtonUnderlined seeAllButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.seeAllButton = seeAllButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing. The starting
    // value is always replaced before any break.
    int id = 0;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.seeAllButton;
      // A view under R.id.seeAllButton that is not a ButtonUnderlined fails the cast here with
      // ClassCastException, not with the missing-id message.
      ButtonUnderlined seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ProductSectionBinding((LinearLayout) rootView, header, seeAllButton, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
