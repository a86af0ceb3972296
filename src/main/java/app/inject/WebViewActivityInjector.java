/*
 * Dagger Android injector type for WebViewActivity, with a nested factory interface that creates
 * it.
 */
package app.inject;

import com.dravono.apps.core.ui.web.web.WebViewActivity;

public interface WebViewActivityInjector extends dagger.android.AndroidInjector<WebViewActivity> {

    interface WebViewActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<WebViewActivity> {
    }
}
