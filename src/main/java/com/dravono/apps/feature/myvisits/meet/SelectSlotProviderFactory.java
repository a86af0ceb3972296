/*
 * Adapts a SelectSlotFactory to the BookMeetingViewModel.Factory interface so callers can create
 * view models from slots.
 */
package com.dravono.apps.feature.myvisits.meet;

import java.util.List;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectSlotProviderFactory implements BookMeetingViewModel.Factory {
  private final SelectSlotFactory factory;

  SelectSlotProviderFactory(SelectSlotFactory factory) {
    this.factory = factory;
  }

  public static Provider<BookMeetingViewModel.Factory> create(SelectSlotFactory factory) {
    // InstanceFactory returns this same adapter on every get() call.
    return InstanceFactory.create(new SelectSlotProviderFactory(factory));
  }

  @Override
  public BookMeetingViewModel create(List<Slot> slots, Slot firstSlot) {
    // The firstSlot argument becomes createFor's referenceSlot; the slots list is passed through
    // unchanged.
    return factory.createFor(slots, firstSlot);
  }
}
