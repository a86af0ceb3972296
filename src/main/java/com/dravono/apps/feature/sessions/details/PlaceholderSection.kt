/*
 * Declares a stateless singleton section with no data of its own.
 */
package com.dravono.apps.feature.sessions.details

object PlaceholderSection : VideoSectionBase()
