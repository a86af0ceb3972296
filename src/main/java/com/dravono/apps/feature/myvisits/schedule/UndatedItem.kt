/*
 * A single schedule row whose start and end times stay null.
 */
package com.dravono.apps.feature.myvisits.schedule

internal object UndatedItem : ScheduleItem()
