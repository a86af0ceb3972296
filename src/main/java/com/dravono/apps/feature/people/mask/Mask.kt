package com.dravono.apps.feature.people.mask

import androidx.annotation.Keep

/**
 * Base type for the mask state published for a person.
 *
 * @see NoMask for the case when no mask applies.
 */
@Keep
sealed class Mask
