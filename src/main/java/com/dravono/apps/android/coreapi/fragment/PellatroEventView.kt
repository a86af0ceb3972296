package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Pellatro variant of the event map view; venueId is required and name may be null.
 */
data class PellatroEventView(
  val __typename: String = "Core_EventPellatroView",
  val venueId: String,
  val name: String?
) {
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.h(RESPONSE_FIELDS[1] as q_2.d_2, venueId)
    writer.e(RESPONSE_FIELDS[2], name)
  }
  companion object {
    /**
     * Index order here is relied on by both marshaller and invoke, so reordering breaks both.
     */
    private val RESPONSE_FIELDS:Array<q_2> = arrayOf(q_2.i("__typename","__typename",
        null,false,null),q_2.b("venueId","venueId",null,false,CustomType.ID,
        null),q_2.i("name","name",null,true,null))

    val FRAGMENT_DEFINITION: String = "fragment PellatroEventView on Core_EventPellatroView {\n  __typename\n  venueId\n  name\n}"

    fun Mapper(): m_2<PellatroEventView> = m_2 { invoke(it) }

    /**
     * Throws on a missing __typename or venueId.
     */
    operator fun invoke(reader: o): PellatroEventView = PellatroEventView(reader.c(RESPONSE_FIELDS[0])!!, reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!! as String, reader.c(RESPONSE_FIELDS[2]))
  }
}
