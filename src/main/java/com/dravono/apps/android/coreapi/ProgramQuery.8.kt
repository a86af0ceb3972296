package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

/**
 * The parsed Data is returned as is, since wrapData passes it through unchanged.
 */
data class ProgramQuery(val programId: String) : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
    override fun operationName(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Variables(programId)

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Companion.Mapper()

    data class Data(
        val program: Program,
        val speakers: Speakers) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], program.marshaller())
        writer.writeObject(RESPONSE_FIELDS[1], speakers.marshaller())
      }

      companion object {
        /**
         * Both root fields take the same programId variable, once as _id and once as planningId,
         * so one value drives both lookups.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("program", "Core_planning", mapOf<String, Any?>("_id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId")), false, null),
            ResponseField.forObject("speakers", "Core_listSpeakersByPlanning", mapOf<String, Any?>("planningId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId")), false, null))

        /**
         * Both program and speakers are required, so a response that omits either one throws while
         * parsing.
         */
        operator fun invoke(reader: ResponseReader): Data =
          Data(program = reader.readObject<Program>(RESPONSE_FIELDS[0]) { reader -> Program.Companion(reader) }!!, speakers = reader.readObject<Speakers>(RESPONSE_FIELDS[1]) { reader -> Speakers.Companion(reader) }!!
          )

        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.Companion(reader) }
      }
    }

    data class Program(
        val __typename: String = "Core_Event",
        val speakers: Speakers) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], speakers.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("speakers", "speakers", mapOf<String, Any?>("planningId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId")), false, null))

        /**
         * A null __typename or a missing speakers object throws, because both are asserted
         * non-null.
         */
        operator fun invoke(reader: ResponseReader): Program =
          Program(__typename = reader.readString(RESPONSE_FIELDS[0])!!, speakers = reader.readObject<Speakers>(RESPONSE_FIELDS[1]) { reader -> Speakers.Companion(reader) }!!)

        fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper { reader -> Program.Companion(reader) }
      }
    }

    data class Speakers(
        val __typename: String = "Core_EventPeopleConnection",
        val nodes: List<Node>,
        val pageInfo: PageInfo,
        val totalCount: Int) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Nodes are written in list order, so a marshal and re-read keeps the same order; the null
        // check on value never matters here because nodes is non-null.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        writer.writeInt(RESPONSE_FIELDS[3], totalCount)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forInt("totalCount", "totalCount", null, false, null))

        /**
         * Every field here is non-null: a missing nodes list, any null element in it, a missing
         * pageInfo or a missing totalCount throws a NullPointerException instead of producing a
         * partial Speakers.
         */
        operator fun invoke(reader: ResponseReader): Speakers =
          Speakers(__typename = reader.readString(RESPONSE_FIELDS[0])!!, nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Node> { reader -> Node.Companion(reader) } }!!.map { it!! }, pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader -> PageInfo.Companion(reader) }!!, totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
          )

        fun Mapper(): ResponseFieldMapper<Speakers> = ResponseFieldMapper { reader -> Speakers.Companion(reader) }
      }
    }

    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields straight into this writer, so they land beside __typename
        // rather than under a separate key.
        fragments.marshaller().marshal(writer)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null))

        /**
         * The fragments are read from the same reader as the enclosing object, not from a nested
         * object, because a fragment's fields sit at the same level as __typename in the response.
         */
        operator fun invoke(reader: ResponseReader): PageInfo =
          PageInfo(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.Companion(reader))

        fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader -> PageInfo.Companion(reader) }
      }

      data class Fragments(
          val pageInfoBis: PageInfoBis) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(pageInfoBis.marshaller()) }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

          operator fun invoke(reader: ResponseReader): Fragments {
            // The double-bang makes a response whose PageInfo lacks the PageInfoBis fragment fail
            // to parse rather than yield a PageInfo without it.
            val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader -> PageInfoBis.Companion(reader) }!!
            return Fragments(pageInfoBis = pageInfoBis)
          }

          fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.Companion(reader) }
        }
      }
    }

    companion object {
      /**
       * A single shared instance, so every ProgramQuery reports the same operation name whatever
       * its programId.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "ProgramQuery"
      }
    }
}
