/*
 * Dagger Android injector type for ExhibitorVisitsFragment; the nested factory interface creates
 * an injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.exhibitor.ExhibitorVisitsFragment;

public interface MyVisitsExhibitorInjector extends dagger.android.AndroidInjector<ExhibitorVisitsFragment> {

    interface MyVisitsExhibitorInjectorFactory extends dagger.android.AndroidInjector.Factory<ExhibitorVisitsFragment> {
    }
}
