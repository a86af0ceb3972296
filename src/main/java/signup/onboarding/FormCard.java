/*
 * Configurable onboarding card with one text input, an optional title, label, help text and action
 * button, and an optional icon that switches between two glyphs. The constructors inflate the
 * layout, and a configure method then sets the input's hint and type and shows only the parts it
 * is given. When both icon resource IDs are non-zero, togglePicto swaps the icon and switches the
 * input between the stored transformation and none.
 */
package signup.onboarding;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import com.dravono.apps.legacy.phone.SignupOnboardingActivity;
import com.dravono.apps.legacy.views.ButtonLabelView;
import com.dravono.apps.legacy.views.InputRoundedCornerView;
import res.R;
import app.share.AppUtils;

public class FormCard extends BaseOnboardingCard {

    private int pictoResId;
    private int alternatePictoResId;
    private InputRoundedCornerView inputView;
    private TextView titleView;
    private TextView labelView;
    private TextView helpView;
    private ButtonLabelView actionButton;
    private TextView pictoView;
    private TransformationMethod inputTransformation;

    /**
     * Tracks whether the alternate icon is showing; it starts false, which matches the primary
     * icon that setupViews shows.
     */
    private boolean toggled;

    public FormCard(SignupOnboardingActivity activity) {
        super(activity);
        setupViews(activity);
    }

    /**
     * The fields are set before setupViews because setupViews reads them to decide whether to show
     * the icon. With the one-argument constructor both stay 0 and the icon stays hidden.
     */
    public FormCard(SignupOnboardingActivity activity, int picto, int alternatePicto) {
        super(activity);
        this.pictoResId = picto;
        this.alternatePictoResId = alternatePicto;
        setupViews(activity);
    }

    private void setupViews(final Context context) {
        inflate(context, R.layout.card_form, this);
        inputView = (InputRoundedCornerView) findViewById(R.id.input);

        titleView = (TextView) findViewById(R.id.card_title);
        titleView.setTypeface(getTypeface(""));

        labelView = (TextView)  findViewById(R.id.card_label);
        labelView.setTypeface(getTypeface("defaultSemiBold"));

        helpView = (TextView)  findViewById(R.id.card_help);
        helpView.setTypeface(getTypeface("defaultSemiBold"));

        pictoView = (TextView) findViewById(R.id.picto);
        // Both IDs must be non-zero; if only one is set, the icon stays hidden.
        if (pictoResId != 0 && alternatePictoResId != 0) {
            pictoView.setTypeface(getTypeface("defaultSwap"));
            pictoView.setText(pictoResId);
            pictoView.setVisibility(VISIBLE);
        }

        // styling
        actionButton = (ButtonLabelView) findViewById(R.id.button);
        actionButton.setPictoSize(20);
        actionButton.setButtonElevation(AppUtils.dpToPx(3.0F));
    }

    @Override
    public void bind() {

    }

    /**
     * Adds help text but no label.
     */
    public void configureWithLabel(String title, int hint, int inputType, OnClickListener actionListener, String help) {
        configureAll(title, hint, inputType, actionListener, help, 0, 0);
    }

    public void configure(String title, int hint, int inputType, OnClickListener actionListener) {
        configureAll(title, hint, inputType, actionListener, null, 0, 0);
    }

    /**
     * hint is a string resource ID, and the hint and input type are always applied. Parts passed
     * as null or 0 keep their current visibility, because nothing is hidden here, so a later call
     * cannot remove parts that an earlier call showed.
     */
    public void configureAll(String title, int hint, int inputType, OnClickListener actionListener, String help, int button, int label) {
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
        inputView.setHint(hint);
        inputView.setInputType(inputType);

        if (label != 0) {
            labelView.setText(label);
            labelView.setVisibility(VISIBLE);
        }

        if (actionListener != null) {
            actionButton.setOnClickListener(actionListener);
            actionButton.setVisibility(VISIBLE);
        }

        if (help != null) {
            helpView.setText(help);
            helpView.setVisibility(VISIBLE);
        }
    }

    /**
     * The first call shows the alternate icon and removes any transformation. The next call
     * restores the primary icon and the transformation last given to setInputTransformation, which
     * is null if none was set.
     */
    public void togglePicto() {
        toggled = !toggled;
        if (toggled) {
           updatePicto(alternatePictoResId, null);
        } else {
            updatePicto(pictoResId, inputTransformation);
        }
    }

    private void updatePicto(int pictoResId, TransformationMethod transformationMethod) {
        pictoView.setText(pictoResId);

        // apply the transformation and move the cursor to the end of the text
        inputView.setTransformationMethod(transformationMethod);
        inputView.setSelection(inputView.getTextLength());
    }

    public String getInputValue() {
        return inputView.getText().toString();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        inputView.addTextWatcher(textWatcher);
    }

    public void setInputTransformation(TransformationMethod transformationMethod) {
        // Stored so that togglePicto can restore it after switching to no transformation.
        inputTransformation = transformationMethod;
        inputView.setTransformationMethod(transformationMethod);
    }

    public void setInputValue(String value) {
        inputView.setText(value);
        // Puts the cursor after the new text so that typing continues at the end.
        inputView.setSelection(inputView.getTextLength());
    }

    public void setPictoListener(OnClickListener listener) {
        pictoView.setOnClickListener(listener);
    }
}
