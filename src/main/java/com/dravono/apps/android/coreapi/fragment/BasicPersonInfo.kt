/*
 * Converts one GraphQL fragment result for a public person between Apollo's response reader and
 * writer and Kotlin data classes. The companion's invoke(reader) reads each field by index from
 * RESPONSE_FIELDS, and marshaller() writes the same indices back in the same order. The nested
 * userInfo object delegates its body to a separate UserInfo fragment class through Fragments.
 * FRAGMENT_DEFINITION holds the query text these fields mirror, so the field arrays, readers,
 * writers and that text must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_UserStatusEnum

data class BasicPersonInfo(
	val __typename: String = "Core_PublicPersonInterface",
	val firstName: String?,
	val lastName: String?,
	val jobTitle: String?,
	val organization: String?,
	val photoUrl: String?,
	val photoThumbnail: String?,
	val userStatus: Core_UserStatusEnum?,
	val userInfo: UserInfo
) {
	/**
	 * Each value goes to the field at the same index that invoke reads from. userStatus is written
	 * as its rawValue string, or null when it is absent.
	 */
	fun marshaller() = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], this@BasicPersonInfo.__typename)
		writer.writeString(RESPONSE_FIELDS[1], this@BasicPersonInfo.firstName)
		writer.writeString(RESPONSE_FIELDS[2], this@BasicPersonInfo.lastName)
		writer.writeString(RESPONSE_FIELDS[3], this@BasicPersonInfo.jobTitle)
		writer.writeString(RESPONSE_FIELDS[4], this@BasicPersonInfo.organization)
		writer.writeString(RESPONSE_FIELDS[5], this@BasicPersonInfo.photoUrl)
		writer.writeString(RESPONSE_FIELDS[6], this@BasicPersonInfo.photoThumbnail)
		writer.writeString(RESPONSE_FIELDS[7], this@BasicPersonInfo.userStatus?.rawValue)
		writer.writeObject(RESPONSE_FIELDS[8], this@BasicPersonInfo.userInfo.marshaller())
	}
	companion object {
		/**
		 * invoke and marshaller share this index order. photoPhoto and photoThumbnail both come
		 * from the server field photoUrl; the alias and the size argument (ORIGINAL or SMALL) tell
		 * them apart. Only __typename and userInfo are marked non-nullable.
		 */
		private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("firstName", "firstName", null, true, null), ResponseField.forString("lastName", "lastName", null, true, null), ResponseField.forString("jobTitle", "jobTitle", null, true, null), ResponseField.forString("organization", "organization", null, true, null), ResponseField.forString("photoUrl", "photoUrl", mapOf("size" to "ORIGINAL"), true, null), ResponseField.forString("photoThumbnail", "photoUrl", mapOf("size" to "SMALL"), true, null), ResponseField.forEnum("userStatus", "userStatus", null, true, null), ResponseField.forObject("userInfo", "userInfo", null, false, null))
		fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
		/**
		 * The !! on __typename and userInfo throws if the response lacks them. A status string is
		 * mapped with safeValueOf rather than a plain enum lookup.
		 */
		operator fun invoke(reader: ResponseReader) = BasicPersonInfo(reader.readString(RESPONSE_FIELDS[0])!! ,reader.readString(RESPONSE_FIELDS[1]) ,reader.readString(RESPONSE_FIELDS[2]) ,reader.readString(RESPONSE_FIELDS[3]) ,reader.readString(RESPONSE_FIELDS[4]) ,reader.readString(RESPONSE_FIELDS[5]) ,reader.readString(RESPONSE_FIELDS[6]) ,reader.readString(RESPONSE_FIELDS[7])?.let { Core_UserStatusEnum.safeValueOf(it) }, reader.readObject(RESPONSE_FIELDS[8]) { r -> UserInfo.invoke(r) }!! )
		val FRAGMENT_DEFINITION: String = "fragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}"
	}
	data class UserInfo(
		val __typename: String = "Core_UserInfo",
		val fragments: Fragments
	) {
		fun marshaller() = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
			// The fragment's fields go into this same writer after __typename, not into a nested
			// object.
			this@UserInfo.fragments.marshaller().marshal(writer)
		}
		companion object {
			private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
			fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
			/**
			 * Fragments(reader) calls Fragments.invoke with the same reader, so the fragment is
			 * read from this userInfo object.
			 */
			operator fun invoke(reader: ResponseReader) = UserInfo(reader.readString(RESPONSE_FIELDS[0])!! ,Fragments(reader))
		}
		data class Fragments(
			val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
		) {
			fun marshaller() = ResponseFieldMarshaller { writer ->
				writer.writeFragment(this@Fragments.userInfo.marshaller())
			}
			companion object {
				private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
				fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
				/**
				 * If readFragment returns null, the !! throws instead of building Fragments
				 * without a UserInfo.
				 */
				operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { r -> com.dravono.apps.android.coreapi.fragment.UserInfo.invoke(r) }!! )
			}
		}
	}
}
