/*
 * White card with rounded corners and a slight elevation that fills its parent's width and is the
 * base for the onboarding cards, with a helper that fetches typefaces from the application object.
 */
package signup.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.share.AppUtils;
import res.R;
import app.AppContext;

public class BaseCard extends CardView {
    public BaseCard(Context context) {
        super(context);
        initCard();
    }

    private void initCard() {
        Resources resources = getResources();
        setCardBackgroundColor(Color.WHITE);
        // Compat padding reserves room for the elevation shadow so the card edges are not clipped.
        setUseCompatPadding(true);
        setCardElevation(AppUtils.dpToPx(3.0F));
        setRadius(AppUtils.dpToPx(4.0F));
        setMinimumHeight(resources.getDimensionPixelSize(R.dimen.base_card_min_height));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Typeface getTypeface(String path) {
        // The application context must be an AppContext, or this cast throws ClassCastException.
        AppContext app = (AppContext) getContext().getApplicationContext();
        return app.getTypeface(path);
    }
}
