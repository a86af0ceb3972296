/*
 * Reads one element of an email list as an object, building the Email through EmailReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EmailListItemReader : Function1<ResponseReader.ListItemReader, Auth_Session.Email> {
	override fun invoke(reader: ResponseReader.ListItemReader): Auth_Session.Email = reader.readObject(EmailReader)
}
