/*
 * Row that shows one contact detail: its value, a hint label and up to two tappable icon glyphs,
 * and a long press copies the value to the clipboard. setupViews inflates the layout and sets the
 * typefaces once, then bind fills the views from a ContactDetailObject.
 */
package signup.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.share.AppUtils;
import com.dravono.apps.legacy.bo.ContactDetailObject;
import res.R;

public class ContactDetailRow extends TypefaceRelativeLayout {

    private TextView titleView;
    private TextView hintView;
    private TextView pictoView;
    private TextView secondaryPictoView;

    public ContactDetailRow(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        inflate(context, R.layout.item_contact_detail, this);

        titleView = (TextView) findViewById(R.id.detail_text);
        titleView.setTypeface(getTypeface(""));

        hintView = (TextView) findViewById(R.id.hint);
        hintView.setTypeface(getTypeface("defaultLight"));

        // Both icon views share one swap typeface instance, so it is looked up only once.
        Typeface swapTypeface = getTypeface("defaultSwap");
        pictoView = (TextView) findViewById(R.id.detail_picto);
        pictoView.setTypeface(swapTypeface);

        secondaryPictoView = (TextView) findViewById(R.id.secondary_picto);
        secondaryPictoView.setTypeface(swapTypeface);
    }

    public void bind(ContactDetailObject bo) {
        titleView.setText(bo.value);
        hintView.setText(bo.hint);

        // The secondary icon is considered only when the main icon is displayed, and a
        // secondaryPictoID of 0 means there is no secondary icon.
        if (bo.displayPicto) {
            // The picto IDs go through setText(int), so they are string resource IDs that render
            // as glyphs in the swap typeface.
            pictoView.setText(bo.mainPictoID);
            pictoView.setOnClickListener(bo.mainListener);
            pictoView.setVisibility(VISIBLE);

            if (bo.secondaryPictoID != 0) {
                secondaryPictoView.setText(bo.secondaryPictoID);
                secondaryPictoView.setOnClickListener(bo.secondaryListener);
                secondaryPictoView.setVisibility(VISIBLE);
            }
        }

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text is read when the press happens, so it copies whatever value the latest
                // bind call set.
                AppUtils.copyToClipboard(getContext(), titleView.getText().toString());
                return true;
            }
        });
    }
}
