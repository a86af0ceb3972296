package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.Request

// Nested response types for the company, pending request and user info fields,
// with their mappers, readers and marshallers.
class EventPersonQuery : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val company: Company?,
    val pendingRequests: List<PendingRequest>,
    val fragments: Fragments
  ) {
    companion object {
      /**
       * The index order is what the reader and the marshaller rely on: 0 typename, 1 company, 2
       * pendingRequests. The last entry is never read by index, so entries must only be added
       * after index 2.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("company", "company", null, true,
          null), ResponseField.forList("pendingRequests", "pendingRequests", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<UserInfo> {
        return ResponseFieldMapper.invoke { reader -> UserInfo.invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): UserInfo {
        // Apollo generated types send __typename as non-null, so a missing value fails here at
        // once and is not kept as a default.
        val __typename = reader.readString(UserInfo.RESPONSE_FIELDS[0])!!
        // company is the one nullable field here; a null company is kept as null and its mapper is
        // not called.
        val company = reader.readObject<Company>(UserInfo.RESPONSE_FIELDS[1]) {
          Company.invoke(it) }
        // pendingRequests is declared non-null in its field, so a missing list throws at the !!
        // instead of giving an empty list.
        val pendingRequests = reader.readList<PendingRequest>(UserInfo.RESPONSE_FIELDS[2]) {
          listItemReader -> listItemReader.readObject<PendingRequest> { reader2 ->
            PendingRequest.invoke(reader2) } }!!.map {
          // Each list item must be a non-null request; one null entry throws here rather than
          // being left out, which keeps pendingRequests a List of non-null items.
          it!!
        }
        // The fragment is read from the same reader, not a nested object, so the user info
        // fragment fields sit beside company and pendingRequests in the one JSON object.
        val fragments = Fragments.invoke(reader)
        return UserInfo(
          __typename = __typename,
          company = company,
          pendingRequests = pendingRequests,
          fragments = fragments
        )
      }
    }

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(UserInfo.RESPONSE_FIELDS[0], __typename)
      writer.writeObject(UserInfo.RESPONSE_FIELDS[1], company?.marshaller())
      writer.writeList(
          field = UserInfo.RESPONSE_FIELDS[2],
          values = pendingRequests,
          block = { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
      )
      // The fragment writes its fields into the same writer after the plain fields, the same
      // flattened shape that invoke reads.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A fragment that cannot be read for this typename throws here, so Fragments always
          // holds a user info.
          val userInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(
              Fragments.RESPONSE_FIELDS[0]) { reader2 ->
            com.dravono.apps.android.coreapi.fragment.UserInfo.invoke(reader2) }!!
          return Fragments(
            userInfo = userInfo
          )
        }
      }

      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(userInfo.marshaller())
      }
    }
  }

  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      fun Mapper(): ResponseFieldMapper<Company> {
        return ResponseFieldMapper.invoke { reader -> Company.invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): Company {
        // Reading the typename first and then the fragment from the same reader lets the fragment
        // see fields on the same object level.
        val __typename = reader.readString(Company.RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Company(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(Company.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A missing company fragment throws, so Company.fragments is never null.
          val company =
              reader.readFragment<com.dravono.apps.android.coreapi.fragment.Company>(
                  Fragments.RESPONSE_FIELDS[0]) { reader2 ->
                com.dravono.apps.android.coreapi.fragment.Company.invoke(reader2) }!!
          return Fragments(
            company = company
          )
        }
      }

      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(company.marshaller())
      }
    }
  }

  data class PendingRequest(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      fun Mapper(): ResponseFieldMapper<PendingRequest> {
        return ResponseFieldMapper.invoke { reader -> PendingRequest.invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): PendingRequest {
        // Same pattern as Company: the typename is required and the request fragment fields are
        // read flat from this object.
        val __typename = reader.readString(PendingRequest.RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PendingRequest(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(PendingRequest.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val request: Request
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Request is imported from the fragment package; a response that does not match it
          // throws at the !! rather than giving a partial request.
          val request =
              reader.readFragment<Request>(Fragments.RESPONSE_FIELDS[0]) { reader2 -> Request.invoke(reader2) }!!
          return Fragments(
            request = request
          )
        }
      }

      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(request.marshaller())
      }
    }
  }
}
