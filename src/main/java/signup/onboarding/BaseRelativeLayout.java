/*
 * Abstract RelativeLayout that only passes the context and XML attributes to its parent
 * constructor.
 */
package signup.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {
    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
