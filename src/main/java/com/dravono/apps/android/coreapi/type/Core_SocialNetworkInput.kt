/*
 * Describes one social network profile as GraphQL input and writes each optional field only when
 * it is defined, so a default instance yields an empty object.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input type for social networks
 */
data class Core_SocialNetworkInput(
  val type: Input<Core_SocialNetworkEnum?> = Input.absent(),
  val profile: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
    if (type.defined) {
      // The enum is sent as its rawValue string, and a defined null type writes null.
      writer.writeString("type", type.value?.rawValue)
    }
    if (profile.defined) {
      writer.writeString("profile", profile.value)
    }
  })
}
