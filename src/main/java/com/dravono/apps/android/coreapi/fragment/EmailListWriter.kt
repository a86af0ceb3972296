/*
 * Writes a list of emails item by item as nested objects using each Email's marshaller; a null
 * list writes no items.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EmailListWriter : Function2<List<Auth_Session.Email>?, ResponseWriter.ListItemWriter, Unit> {
	override fun invoke(list: List<Auth_Session.Email>?, listItemWriter: ResponseWriter.ListItemWriter) {
		if (list != null) { for (item in list) { listItemWriter.writeObject(item.marshaller()) } }
	}
}
