/*
 * Binds an existing FrameLayout that contains a shimmer layout and a set of skeleton views,
 * checking that each id resolves to a view beneath the root. Two of the children,
 * skeletonContainer and skeletonContent, are wrapped in DualViewBinding as soon as they are found.
 * Lookups run in a fixed order and the first miss ends the search. The finished binding keeps a
 * reference only to the root, which getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.errors.ViewIds;

public final class ShimmerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShimmerFrameBinding(@NonNull FrameLayout rootView, @NonNull DualViewBinding skeletonCont,
      @NonNull DualViewBinding skeletonContent, @NonNull ShimmerFrameLayout view,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9,
      @NonNull View view10, @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Fourteen lookups run in order: the two wrapped containers, the shimmer layout, then
   * skeletonView1 through skeletonView11; the first one that returns null ends the block.
   */
  @NonNull
  public static ShimmerFrameBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break exits the block it still holds the id
    // that failed.
    int id;
    missingId: {
      id = ViewIds.skeletonContainer;
      View skeletonCont = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCont == null) {
        break missingId;
      }
      // DualViewBinding.bind only rejects null, which the check above already excludes, so this
      // wrapping cannot throw.
      DualViewBinding binding_skeletonCont = DualViewBinding.bind(skeletonCont);
      id = ViewIds.skeletonContent;
      View skeletonContent = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContent == null) {
        break missingId;
      }
      DualViewBinding binding_skeletonContent = DualViewBinding.bind(skeletonContent);
      id = ViewIds.shimmerLayout;
      // findChildViewById returns its match typed by the assignment, so a view of another type
      // under this id raises ClassCastException at this line.
      ShimmerFrameLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = ViewIds.skeletonView1;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView2;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView3;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView4;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView5;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView6;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView7;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView8;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView9;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView10;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }
      id = ViewIds.skeletonView11;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }
      // The cast to FrameLayout happens only after all fourteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing id.
      return new ShimmerFrameBinding((FrameLayout) rootView, binding_skeletonCont,
          binding_skeletonContent, view, view2, view3, view4, view5, view6, view7, view8, view9,
          view10, view11, view12);
    }
    // Example: if skeletonView3 and skeletonView9 are both absent, the skeletonView3 check breaks
    // first and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
