package com.dravono.apps.feature.people.mask

import androidx.annotation.Keep

/**
 * Represents a case when no masked data needs to be displayed.
 */
@Keep
object NoMask : Mask()
