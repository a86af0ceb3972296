/*
 * A DialogFragment base that opts into the options menu in onCreate and gets typefaces from the
 * application context.
 */
package ui;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.AppContext;

public class AppFragment extends DialogFragment {

    /**
     * Works only while attached, since getActivity() must be non-null.
     */
    public Typeface getTypeface(String name) {
        return ((AppContext) getActivity().getApplicationContext()).getTypeface(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
