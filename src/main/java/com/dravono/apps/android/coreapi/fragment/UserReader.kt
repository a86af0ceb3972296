/*
 * Adapts the User companion invoke into a plain function that reads the session's user object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserReader : Function1<ResponseReader, Auth_Session.User> {
	override fun invoke(reader: ResponseReader): Auth_Session.User = Auth_Session.User(reader)
}
