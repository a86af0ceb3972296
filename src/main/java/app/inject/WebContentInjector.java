/*
 * Declares the Dagger Android injector for WebFragment, with a nested factory that builds it.
 */
package app.inject;

import com.dravono.apps.core.ui.web.web.WebFragment;

public interface WebContentInjector extends dagger.android.AndroidInjector<WebFragment> {

    interface WebContentInjectorFactory extends dagger.android.AndroidInjector.Factory<WebFragment> {
    }
}
