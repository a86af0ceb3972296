package com.dravono.apps.feature.sessions.details

import app.home.items.RedirectView

/**
 * The event's pages a session links to, shown as buttons.
 */
data class ViewsItem(val views: List<RedirectView>) : VideoSectionBase()
