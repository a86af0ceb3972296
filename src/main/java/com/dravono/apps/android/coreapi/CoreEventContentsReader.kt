package com.dravono.apps.android.coreapi

import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Contents

/**
 * Reads the Contents nested in Core_event by delegating to Contents.invoke.
 */
internal val COREEVENTCONTENTSREADER: (ResponseReader) -> Contents = Contents::invoke
