/*
 * Sealed base type for side effects of the booking screen, with no members of its own.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class BookMeetingSideEffect
