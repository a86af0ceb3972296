/*
 * Abstract activity base: onCreate applies a theme from preferences before super.onCreate and then
 * builds a connection Snackbar on the content view; each resume registers the activity with
 * AppContext and shows the Snackbar when no network is available; onDestroy disposes subscriptions
 * before the superclass teardown.
 */
package ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import app.AppContext;
import app.ThemeHost;
import logging.Logger;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.errors.ColorRes;
import resources.StringIds;
import app.share.AppUtils;
import app.share.PrefsUtils;

public abstract class BaseActivity extends AppCompatActivity implements ThemeHost {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned in onCreate and null before it, so updateConnectionSnackbar must not run earlier.
     */
    private Snackbar snackbar;

    /**
     * Shows only when flag is false and no network is available; any other case dismisses, so flag
     * true always dismisses.
     */
    private void updateConnectionSnackbar(boolean flag) {
        if (!flag && !AppUtils.isNetworkAvailable(this)) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
    }

    private void createSnackbar() {
        snackbar = Snackbar.make(findViewById(android.R.id.content), StringIds.snackbarMessage, Snackbar.LENGTH_LONG)
                .setActionTextColor(-1)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
        final View snackbarView = snackbar.getView();
        final TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // The Material text view lookup can yield null, in which case only the background is
        // recolored.
        if (textView != null) textView.setTextColor(-1);
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorSnackbar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final String theme = PrefsUtils.getPref(this, "CUSTOM_EVENT_THEME");
        AppUtils.applyTheme(this, theme);
        super.onCreate(savedInstanceState);
        createSnackbar();
    }

    @Override
    public void onDestroy() {
        // Disposal runs first so subscriptions end even if super.onDestroy throws.
        disposables.dispose();
        try {
            super.onDestroy();
        } catch (Exception e) {
            Logger.d(e, "Dependency issue, problems while destroying activity.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AppContext) getApplicationContext()).setThemeHost(this);
        // With false passed, updateConnectionSnackbar re-checks the network and shows the
        // Snackbar; when the network is available, resume leaves the Snackbar as it is.
        if (!AppUtils.isNetworkAvailable(this)) {
            updateConnectionSnackbar(false);
        }
    }

    public Typeface getTypeface(String name) {
        return ((AppContext) getApplicationContext()).getTypeface(name);
    }
}
