/*
 * Abstract RelativeLayout that keeps the context it was built with and provides a helper that
 * returns typefaces from the application object, for subclasses such as ContactDetailRow.
 */
package signup.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.AppContext;

public abstract class TypefaceRelativeLayout extends RelativeLayout {

    private Context context;

    public TypefaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public TypefaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Typeface getTypeface(String path) {
        // The application must be an AppContext, or this cast throws ClassCastException.
        AppContext app = (AppContext) context.getApplicationContext();
        return app.getTypeface(path);
    }
}
