/*
 * Declares the Dagger Android injector for ScansCarouselFragment, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment;

public interface ScansCarouselFragmentInjector extends dagger.android.AndroidInjector<ScansCarouselFragment> {

    interface ScansCarouselFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ScansCarouselFragment> {
    }
}
