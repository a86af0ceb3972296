package com.dravono.apps.feature.sessions.details

import app.customfield.CustomFieldsSection

/**
 * One named group of the session's custom fields.
 */
data class SessionSection(val section: CustomFieldsSection) : VideoSectionBase()
