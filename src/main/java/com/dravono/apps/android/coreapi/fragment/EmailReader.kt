/*
 * Adapts the Email companion invoke into a plain function that reads one Email object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EmailReader : Function1<ResponseReader, Auth_Session.Email> {
	override fun invoke(reader: ResponseReader): Auth_Session.Email = Auth_Session.Email(reader)
}
