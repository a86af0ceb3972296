/*
 * Carries one exhibitor's bookmark state as its id plus a boolean flag.
 */
package com.dravono.apps.core.data.model.event

import androidx.annotation.Keep

@Keep
data class ExhibitorBookmarked(val exhibitorId: String, val isBookmarked: Boolean)
