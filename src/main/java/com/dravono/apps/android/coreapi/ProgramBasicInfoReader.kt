/*
 * Exposes the ProgramBasicInfo fragment's companion factory as a function, turning a response
 * reader into a ProgramBasicInfo fragment.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

internal object ProgramBasicInfoReader : Function1<ResponseReader, ProgramBasicInfo> {
    override operator fun invoke(reader: ResponseReader) = ProgramBasicInfo.invoke(reader)
}
