/*
 * Onboarding card that shows a title above a looping Lottie animation loaded from an asset file.
 * The constructor inflates the layout and takes the button color from the theme accent. setContent
 * then sets the title, stores the action label and listener in the inherited fields, and starts
 * loading the animation, which plays once the composition arrives. bind does nothing for this
 * card.
 */
package signup.onboarding;

import android.content.Context;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.dravono.apps.legacy.phone.SignupOnboardingActivity;
import res.R;
import app.share.AppUtils;

public class AnimationCard extends BaseOnboardingCard {

    private LottieAnimationView animationView;
    private TextView titleView;

    public AnimationCard(SignupOnboardingActivity activity) {
        super(activity);
        setupViews(activity);
    }

    private void setupViews(Context context) {
        inflate(context, R.layout.card_animation, this);

        animationView = (LottieAnimationView) findViewById(R.id.animation);
        // Looping is turned on before any composition exists, so every animation that setContent
        // loads later repeats.
        animationView.loop(true);

        titleView = (TextView)  findViewById(R.id.card_title);
        titleView.setTypeface(getTypeface(""));

        buttonColor = AppUtils.getThemeColor(context, android.R.attr.colorAccent);
    }

    @Override
    public void bind() {
    }

    /**
     * The title and action are applied at once, but the animation only appears after the
     * asynchronous asset load calls back.
     */
    public void setContent(String title, String actionLabel, OnClickListener actionListener, final String animationName) {
        titleView.setText(title);
        this.actionLabel = actionLabel;
        this.actionListener = actionListener;

        LottieComposition.Factory.fromAssetFileName(getContext(), animationName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // The composition must be set before playAnimation, because the view has nothing
                // to play until then.
                animationView.setComposition(composition);
                animationView.playAnimation();
            }
        });
    }
}
