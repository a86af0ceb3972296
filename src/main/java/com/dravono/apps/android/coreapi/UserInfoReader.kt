/*
 * Reads the UserInfo fragment type, separate from the query's UserInfo, by delegating to the
 * fragment's companion factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.UserInfo

internal object UserInfoReader : Function1<ResponseReader, UserInfo> {
    override operator fun invoke(reader: ResponseReader) = UserInfo.invoke(reader)
}
