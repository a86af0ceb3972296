/*
 * Copies the styleable arrays and attribute indices of the edit text, text view and text input
 * layout widgets.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Attributes of the text widgets.
 */
public final class MapsUiState {

    /**
     * Each int[] is passed to obtainStyledAttributes. The int constants after it are indices into
     * the TypedArray that call returns, so they only read the right attribute together with their
     * own array.
     */
    public static final int[] SwapEditText = R.styleable.SwapEditText;
    public static final int SwapEditText_prefix = R.styleable.SwapEditText_prefix;
    public static final int SwapEditText_prefixColor = R.styleable.SwapEditText_prefixColor;
    public static final int[] SwapTextView = R.styleable.SwapTextView;
    public static final int SwapTextView_htmlLinks = R.styleable.SwapTextView_htmlLinks;
    public static final int SwapTextView_openLinksInApp = R.styleable.SwapTextView_openLinksInApp;
    public static final int SwapTextView_plainText = R.styleable.SwapTextView_plainText;
    public static final int[] TextInputLayout = R.styleable.SwapTextInputLayout;
    public static final int TextInputLayout_counterEnabled = R.styleable.SwapTextInputLayout_counterEnabled;
    public static final int TextInputLayout_counterMaxLength = R.styleable.SwapTextInputLayout_counterMaxLength;

    private MapsUiState() {
    }
}
