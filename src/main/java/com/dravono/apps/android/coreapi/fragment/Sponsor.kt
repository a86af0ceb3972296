package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_SponsorModeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o
import preconditions.p_2

data class Sponsor (
  val __typename: String = "Core_SponsorInterface",
  val id: String?,
  val name: String,
  val logoUrl: String,
  val mode: Core_SponsorModeEnum
) {
  fun marshaller(): n_2 = object : n_2 {
    override fun marshal(writer: p_2) {
      writer.e(RESPONSE_FIELDS[0], this@Sponsor.__typename)
      // The id field is a custom-typed scalar, so it is cast to q_2.d_2 for the writer; its value
      // may be null.
      writer.h(RESPONSE_FIELDS[1] as q_2.d_2, this@Sponsor.id)
      writer.e(RESPONSE_FIELDS[2], this@Sponsor.name)
      writer.e(RESPONSE_FIELDS[3], this@Sponsor.logoUrl)
      writer.e(RESPONSE_FIELDS[4], this@Sponsor.mode.rawValue)
    }
  }
  companion object {
    val FRAGMENT_DEFINITION: String = "fragment Sponsor on Core_SponsorInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  logoUrl\n" +
        "  mode\n" +
        "}"

    /**
     * Positions in this array are fixed: marshal and invoke both index it by number, so reordering
     * entries breaks both. Only "id" is nullable and read under the response name "_id", matching
     * the alias "id: _id" in the fragment text.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i(
        "__typename",
        "__typename",
        null,
        false,
        null
    )!!,q_2.g.b(
        "id",
        "_id",
        null,
        true,
        CustomType.ID,
        null
    )!!,q_2.g.i(
        "name",
        "name",
        null,
        false,
        null
    )!!,q_2.g.i(
        "logoUrl",
        "logoUrl",
        null,
        false,
        null
    )!!,q_2.g.d(
        "mode",
        "mode",
        null,
        false,
        null
    )!!)
    /**
     * Every field except id is required, and a missing value fails on !!.
     */
    operator fun invoke(reader: o): Sponsor = reader.run {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)
      val name = reader.c(RESPONSE_FIELDS[2])!!
      val logoUrl = reader.c(RESPONSE_FIELDS[3])!!
      // The enum is sent and read as its raw string, so reading maps it back through safeValueOf.
      val mode = Core_SponsorModeEnum.safeValueOf(reader.c(RESPONSE_FIELDS[4])!!)
      Sponsor(
          __typename = __typename,
          id = id,
          name = name,
          logoUrl = logoUrl,
          mode = mode
      )
    }

    fun Mapper(): m_2<Sponsor> = object : m_2<Sponsor> {
      override fun map(responseReader: o): Sponsor = invoke(responseReader)
    }
  }
}
