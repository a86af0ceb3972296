/*
 * Fragment base that opts into the options menu and fetches typefaces from its host activity,
 * which must be a BaseActivity.
 */
package ui;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Typeface getTypeface(String name) {
        return ((BaseActivity) getActivity()).getTypeface(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
