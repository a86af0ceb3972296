/*
 * Builds BookMeetingViewModel objects that need two values known only at run time: the already
 * booked slots and a reference slot. Three more dependencies come from providers. It has no get().
 * Callers use createFor, which reads each provider once and hands everything to newInstance.
 * SelectSlotProviderFactory wraps it as BookMeetingViewModel.Factory, and the timezone label
 * provider it takes holds EventTimezoneTextGenerator values.
 */
package com.dravono.apps.feature.myvisits.meet;

import java.util.List;

import app.ui.calendar.DateLabelFormatter;
import app.ui.calendar.FirstDayOfWeekProvider;

import javax.inject.Provider;

public final class SelectSlotFactory {
  private final Provider<DateLabelFormatter> dateLabelFormatterProvider;

  private final Provider<FirstDayOfWeekProvider> firstDayOfWeekProviderProvider;

  private final Provider<EventTimezoneTextGenerator> timezoneLabelProviderProvider;

  public SelectSlotFactory(
      Provider<DateLabelFormatter> dateLabelFormatterProvider,
      Provider<FirstDayOfWeekProvider> firstDayOfWeekProviderProvider,
      Provider<EventTimezoneTextGenerator> timezoneLabelProviderProvider) {
    this.dateLabelFormatterProvider = dateLabelFormatterProvider;
    this.firstDayOfWeekProviderProvider = firstDayOfWeekProviderProvider;
    this.timezoneLabelProviderProvider = timezoneLabelProviderProvider;
  }

  public static SelectSlotFactory create(
      Provider<DateLabelFormatter> dateLabelFormatterProvider,
      Provider<FirstDayOfWeekProvider> firstDayOfWeekProviderProvider,
      Provider<EventTimezoneTextGenerator> timezoneLabelProviderProvider) {
    return new SelectSlotFactory(dateLabelFormatterProvider, firstDayOfWeekProviderProvider, timezoneLabelProviderProvider);
  }

  /**
   * Run-time values come first, then the provided ones; this order must match the
   * BookMeetingViewModel constructor.
   */
  public static BookMeetingViewModel newInstance(
      List<Slot> bookedSlots,
      Slot referenceSlot,
      DateLabelFormatter dateLabelFormatter,
      FirstDayOfWeekProvider firstDayOfWeekProvider,
      EventTimezoneTextGenerator timezoneLabelProvider) {
    return new BookMeetingViewModel(
        bookedSlots, referenceSlot, dateLabelFormatter, firstDayOfWeekProvider,
        timezoneLabelProvider);
  }

  /**
   * Example: createFor(booked, slotA) reads the formatter, first-day and timezone providers in
   * that order and returns new BookMeetingViewModel(booked, slotA, formatter, firstDay, timezone).
   * The list reference passes through unchanged.
   */
  public BookMeetingViewModel createFor(List<Slot> bookedSlots, Slot referenceSlot) {
    return newInstance(
        bookedSlots,
        referenceSlot,
        dateLabelFormatterProvider.get(),
        firstDayOfWeekProviderProvider.get(),
        timezoneLabelProviderProvider.get());
  }
}
