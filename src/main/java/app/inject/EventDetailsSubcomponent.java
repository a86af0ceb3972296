package app.inject;

import com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for AdvertisementDialogFragment through the AndroidInjector contract.
 */
public interface EventDetailsSubcomponent extends AndroidInjector<AdvertisementDialogFragment> {

	public interface Builder extends AndroidInjector.Factory<AdvertisementDialogFragment> { }

}
