/*
 * Adds a row of label buttons under the animated SVG. After the parent has bound its views,
 * onViewCreated inflates the button layout into the parent's container and shows as many of its
 * children as getButtonCount returns. Subclasses then label the buttons and attach actions through
 * the helper methods.
 */
package app.ui.svgdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravono.apps.legacy.views.ButtonLabelView;

import app.share.PressFeedback;
import res.IdRes;
import res.LayoutRes;

import java.util.concurrent.Callable;

public abstract class ButtonDialog extends AnimatedSvgDialog {
    public ButtonLabelView negativeButton;
    public ButtonLabelView positiveButton;

    public abstract int getButtonCount();

    private void bindViews(View view) {
        int buttonCount = getButtonCount();
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(IdRes.buttonLayout);
        if (buttonCount > 0) {
            // The weight sum equals the number of buttons shown, so two children of weight 1 would
            // each take half of the row.
            buttonLayout.setWeightSum((float) buttonCount);
            // Only the first buttonCount buttons are shown
            for (int i = 0; i < buttonCount; i++) {
                buttonLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            // A count of zero or less hides the whole row instead of leaving empty space.
            buttonLayout.setVisibility(View.GONE);
        }
        this.positiveButton = (ButtonLabelView) view.findViewById(IdRes.positiveButton);
        this.negativeButton = (ButtonLabelView) view.findViewById(IdRes.negativeButton);
        ButtonLabelView neutralButton1 = (ButtonLabelView) view.findViewById(IdRes.neutralButton1);
        ButtonLabelView neutralButton2 = (ButtonLabelView) view.findViewById(IdRes.neutralButton2);
    }

    private void setButtonListener(ButtonLabelView button, Callable<Void> fun) {
        button.setListener(PressFeedback.createPressListener(fun));
    }

    public void bindButtonAction(ButtonLabelView button, final Callable<Void> action) {
        setButtonListener(button, action);
    }

    public void setButtonLabel(ButtonLabelView button, int drawableRes, int labelRes, String labelStr) {
        button.setLabel(drawableRes, labelRes, labelStr);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so that getContainer is already set. With attachToRoot true,
        // inflate adds the buttons to the container and returns the container, which is then
        // searched for the button IDs.
        bindViews(LayoutInflater.from(getActivity()).inflate(LayoutRes.dialogButtons, getContainer(), true));
    }
}
