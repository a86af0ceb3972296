/*
 * Holds the parsed result of the SessionActivity GraphQL fragment on a planning activity, and
 * converts it to and from Apollo's response reader and writer. The companion's invoke reads the
 * three fields in RESPONSE_FIELDS order. It hands the nested planning object to Session, whose
 * Fragments helper reads the shared Session fragment from that same object. marshaller walks the
 * same chain when writing, so the indices used for reading and writing must keep pointing at the
 * same RESPONSE_FIELDS entries.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PlanningActivityKind

/**
 * The non-null properties match the non-nullable flags in RESPONSE_FIELDS, and sessionKind holds
 * the enum built from the raw kind string.
 */
data class SessionActivity (
  val __typename: String = "Core_PlanningActivity",
  val session: Session,
  val sessionKind: Core_PlanningActivityKind
) {

  /**
   * Writes each field by its index in RESPONSE_FIELDS: the nested session uses its own marshaller,
   * and sessionKind goes back out as its raw string.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke {
      writer -> 
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], session.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], sessionKind.rawValue)
          }
        }

  companion object  {
    /**
     * The aliases session and sessionKind in this query text must match the response names in
     * RESPONSE_FIELDS, because the reader looks values up by response name.
     */
    val FRAGMENT_DEFINITION: String = "fragment SessionActivity on Core_PlanningActivity {\n" +
          "  __typename\n" +
          "  session: planning {\n" +
          "    __typename\n" +
          "    ...Session\n" +
          "  }\n" +
          "  sessionKind: kind\n" +
          "}"

    /**
     * Each entry pairs a response name with the schema field name, so the response key session
     * comes from the server field planning; the false flag marks every entry as non-nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null),
      ResponseField.forObject(
        "session",
        "planning",
        null,
        false,
        null),
      ResponseField.forEnum(
        "sessionKind",
        "kind",
        null,
        false,
        null)
    )

    fun Mapper(): ResponseFieldMapper<SessionActivity> = ResponseFieldMapper.invoke<SessionActivity> { responseReader -> invoke(responseReader) }

    /**
     * Every read uses !!, so a missing or null __typename, session or kind throws a
     * NullPointerException instead of building a partial object.
     */
    operator fun invoke(reader: ResponseReader): SessionActivity {
        return SessionActivity(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readObject<Session>(RESPONSE_FIELDS[1]) {
                  reader -> Session.invoke(reader)
                }!!,
              Core_PlanningActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
              )
      }
    }

  /**
   * Wraps the aliased planning object; apart from __typename, its data arrives only through the
   * spread Session fragment.
   */
  data class Session (
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke {
        writer -> 
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              fragments.marshaller().marshal(writer)
            }
          }

    companion object  {
     private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null,
        
      ), ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null,
        
      ))

      fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper.invoke<Session> { responseReader -> invoke(responseReader) }

      /**
       * Fragments.invoke gets this same reader, so the fragment's fields are read from this
       * planning object and not from a nested one; only RESPONSE_FIELDS[0] is read here.
       */
      operator fun invoke(reader: ResponseReader): Session {
          return Session(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
                )
        }
      }

  /**
   * The fully qualified type is needed because, inside SessionActivity, the bare name Session
   * resolves to the nested class above.
   */
  data class Fragments (
    val session: com.dravono.apps.android.coreapi.fragment.Session
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      // writeFragment writes the fragment's fields into this same writer, placing them beside
      // __typename.
      return ResponseFieldMarshaller.invoke { writer -> 
            
              writer.writeFragment(session.marshaller())
              }
            }

    companion object  {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke<Fragments> { responseReader -> invoke(responseReader) }

      /**
       * readFragment is keyed on the __typename entry, and the !! throws if the reader gives back
       * no fragment.
       */
      operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                
                reader.readFragment<com.dravono.apps.android.coreapi.fragment.Session>(RESPONSE_FIELDS[0]) {
                    reader -> com.dravono.apps.android.coreapi.fragment.Session.invoke(reader)
                  }!!
                )
        }
      }
    
}
}
}
