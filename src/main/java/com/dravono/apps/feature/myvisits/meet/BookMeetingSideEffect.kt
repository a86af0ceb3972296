package com.dravono.apps.feature.myvisits.meet

/**
 * Declares no subtypes, so nothing can extend it outside this file.
 */
internal sealed class BookMeetingSideEffect
