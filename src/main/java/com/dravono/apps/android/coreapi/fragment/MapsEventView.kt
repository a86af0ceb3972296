package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Carries the fields selected by FRAGMENT_DEFINITION; id is the only required value besides
 * __typename, all other fields may be null.
 */
data class MapsEventView(
  val __typename: String = "Core_EventMapsView",
  val id: String,
  val mapsApiKey: String?,
  val mapsVenueId: String?,
  val mapsProvider: Core_MapsProviderEnum?,
  val name: String?
) {
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
    writer.e(RESPONSE_FIELDS[2], mapsApiKey)
    writer.h(RESPONSE_FIELDS[3] as q_2.d_2, mapsVenueId)
    writer.e(RESPONSE_FIELDS[4], mapsProvider?.rawValue)
    writer.e(RESPONSE_FIELDS[5], name)
  }
  companion object {
    /**
     * Order must match the writes in marshaller and the reads in invoke, which index this array by
     * position. The id and mapsVenueId entries are ID custom types, hence the q_2.d_2 casts.
     */
    private val RESPONSE_FIELDS:Array<q_2> = arrayOf(q_2.i("__typename","__typename",
        null,false,null),q_2.b("id","id",null,false,CustomType.ID,null),
        q_2.i("mapsApiKey","mapsApiKey",null,true,null),q_2.b("mapsVenueId","mapsVenueId",
        null,true,CustomType.ID,null),q_2.d("mapsProvider","mapsProvider",null,true,null),
        q_2.i("name","name",null,true,null))

    val FRAGMENT_DEFINITION: String = "fragment MapsEventView on Core_EventMapsView {\n  __typename\n  id\n  mapsApiKey\n  mapsVenueId\n  mapsProvider\n  name\n}"

    fun Mapper(): m_2<MapsEventView> = m_2 { invoke(it) }

    /**
     * Non-null assertions on __typename and id throw if the response omits them; mapsProvider is
     * mapped from its raw string through safeValueOf.
     */
    operator fun invoke(reader: o): MapsEventView = MapsEventView(reader.c(RESPONSE_FIELDS[0])!!, reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!! as String, reader.c(RESPONSE_FIELDS[2]), reader.j<String>(RESPONSE_FIELDS[3] as q_2.d_2) as String?, reader.c(RESPONSE_FIELDS[4])?.let { Core_MapsProviderEnum.safeValueOf(it) }, reader.c(RESPONSE_FIELDS[5]))
  }
}
