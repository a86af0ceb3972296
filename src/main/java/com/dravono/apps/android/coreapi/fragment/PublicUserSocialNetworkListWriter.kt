/*
 * Writes each PublicUser.SocialNetwork of a list as an object through its marshaller; a null entry
 * passes a null marshaller, and a null list writes nothing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PublicUserSocialNetworkListWriter : Function2<List<PublicUser.SocialNetwork?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<PublicUser.SocialNetwork?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.let {
            for (listItem in it) {
                listItemWriter.writeObject(listItem?.marshaller())
            }
        }
    }
}
