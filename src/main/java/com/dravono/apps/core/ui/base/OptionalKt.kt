package com.dravono.apps.core.ui.base

import com.google.common.base.Optional

/** The value held, or null when absent (EventsRepository.currentEvent emits these). */
fun <T : Any> Optional<T>.toNullable(): T? = orNull()
