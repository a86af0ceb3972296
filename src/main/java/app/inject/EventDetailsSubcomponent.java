package app.inject;

import com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment;

import mc.b_2;

/**
 * Provides injection for AdvertisementDialogFragment through the b_2 contract.
 */
public interface EventDetailsSubcomponent extends b_2<AdvertisementDialogFragment> {

	public interface Builder extends b_2.a_2<AdvertisementDialogFragment> { }

}
