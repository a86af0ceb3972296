/*
 * RecyclerView item decoration that adds a fixed gap above each item, plus left and right insets
 * from a side spacing that the constructor sets to zero.
 */
package signup.onboarding;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingTop;
    private final int sideSpacing;
    private boolean skipFirst;

    public SpacingItemDecoration(int spacingTop) {
        this.spacingTop = spacingTop;
        sideSpacing = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When skipFirst is true, the item at adapter position 0 keeps the top and left offsets
        // that outRect already holds.
        if (skipFirst && parent.getChildAdapterPosition(view) == 0) {
            // leave spacing unchanged
        } else {
            outRect.top = spacingTop;
            // The left inset is twice the side spacing and the right inset is once the side
            // spacing.
            outRect.left = sideSpacing * 2;
        }

        outRect.right = sideSpacing;
    }
}
