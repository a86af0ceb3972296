/*
 * Base type for every row of the event list, each carrying an id.
 */
package com.dravono.apps.feature.community.event.list

import com.dravono.apps.core.ui.base.Identifiable

sealed class EventListItem : Identifiable
