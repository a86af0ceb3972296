package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.RedirectEventView

/**
 * Only the nested response types with their read and write mappings appear here.
 */
class ProgramQuery : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
  data class View(
    val __typename: String = "Core_PlanningView",
    val fragments: Fragments,
    val asCore_EventChatroomView: AsCore_EventChatroomView?
  ) {
    data class Fragments(
      val redirectEventView: RedirectEventView?
    ) {
      /**
       * A null `redirectEventView` passes null to `writeFragment`.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(redirectEventView?.marshaller())
      }

      companion object {
        /**
         * The fragment is read only when the object's type is "Core_EventRedirectUrlView"; for any
         * other type `redirectEventView` is null.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectUrlView")))))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          redirectEventView = reader.readFragment<RedirectEventView>(RESPONSE_FIELDS[0]) { reader ->
            RedirectEventView.Mapper().map(reader)
          }
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The nested fragments write themselves into the same writer, so their fields share this
      // object's level instead of forming a child object.
      fragments.marshaller().marshal(writer)
      writer.writeFragment(asCore_EventChatroomView?.marshaller())
    }

    companion object {
      /**
       * Index 1 duplicates index 0 and is never read here, so the mapper reads indices 0 and 2
       * only. The fragment at index 2 resolves only when `__typename` is "Core_EventChatroomView";
       * for any other type `asCore_EventChatroomView` is null.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventChatroomView")))))

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): View =
        View(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader),
          asCore_EventChatroomView = reader.readFragment<AsCore_EventChatroomView>(RESPONSE_FIELDS[2]) { reader ->
            AsCore_EventChatroomView.Mapper().map(reader)
          })
    }
  }

  data class Contents(
    val __typename: String = "Core_PlanningContents",
    val views: List<View>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each view is written as a nested object through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("views", "views", null, false, null))

      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Contents =
        Contents(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          views = reader.readList<View>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<View> { reader -> View.Mapper().map(reader) } }!!.map { it!! }
        )
    }
  }

  data class Document(
    val __typename: String = "Core_Document",
    val fragments: Fragments
  ) {
    data class Fragments(
      val document: com.dravono.apps.android.coreapi.fragment.Document
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(document.marshaller())
      }

      companion object {
        /**
         * With no type condition the fragment applies to every type, and the mapper then requires
         * a non-null `document`.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          document = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Document>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Document.Mapper().map(reader)
          }!!
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 1 duplicates index 0 and is never read by this mapper.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Document = Document(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }
}
