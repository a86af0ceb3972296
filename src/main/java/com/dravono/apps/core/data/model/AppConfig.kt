/*
 * Holds app-wide settings: an application id, a multiple-events flag, and optional colours, web
 * domains and a single community id.
 */
package com.dravono.apps.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The colour and domain fields are nullable, so any reader must handle their absence.
 */
@Keep
data class AppConfig(
    @Expose val applicationId: String,
    @Expose val hasMultipleEvents: Boolean,
    @Expose val primaryColor: Int?,
    @Expose val secondaryColor: Int?,
    @Expose val textColor: Int?,
    @Expose val teamWebDomain: String?,
    @Expose val appWebDomain: String?,
    @Expose val singleCommunityId: String?,
)
