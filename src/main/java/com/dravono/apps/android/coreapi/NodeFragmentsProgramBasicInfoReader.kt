/*
 * Function object that produces a ProgramBasicInfo fragment from a ResponseReader. The parsing
 * itself happens in ProgramBasicInfo.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

internal object NodeFragmentsProgramBasicInfoReader : Function1<ResponseReader,
        ProgramBasicInfo> {
    override fun invoke(reader: ResponseReader): ProgramBasicInfo =
        ProgramBasicInfo.invoke(reader)
}
