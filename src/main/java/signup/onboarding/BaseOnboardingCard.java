/*
 * Abstract onboarding card that keeps the hosting activity and the button color, label and click
 * listener that subclasses fill in. It replaces BaseCard's white background with a nearly opaque
 * primary color.
 */
package signup.onboarding;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.dravono.apps.legacy.phone.SignupOnboardingActivity;
import res.R;

public abstract class BaseOnboardingCard extends BaseCard {

    public SignupOnboardingActivity activity;
    public int buttonColor;
    public String actionLabel;
    public OnClickListener actionListener;

    public BaseOnboardingCard(SignupOnboardingActivity activity) {
        super(activity);
        this.activity = activity;

        int baseColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // An alpha of 240 out of 255 makes the card about 94% opaque; this runs after BaseCard's
        // constructor, so it replaces the white set there.
        setCardBackgroundColor(Color.argb(240, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)));
    }

    abstract public void bind();

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }
}
