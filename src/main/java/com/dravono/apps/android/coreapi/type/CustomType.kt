/*
 * Lists custom GraphQL scalars, pairing each schema type name with the Kotlin class its values are
 * read into; four of them map to kotlin.String.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  AUTH_EMAILADDRESS {
    override fun typeName(): String = "Auth_EmailAddress"

    override fun className(): String = "kotlin.String"
  },
  CHAT_JWTTOKEN {
    override fun typeName(): String = "Chat_JWTToken"

    override fun className(): String = "kotlin.String"
  },
  CORE_DATETIME {
    override fun typeName(): String = "Core_DateTime"

    override fun className(): String = "kotlin.String"
  },
  CORE_MIMETYPE {
    override fun typeName(): String = "Core_MimeType"

    // Core_MimeType maps to kotlin.Any, so its values reach callers untyped and must be cast
    // before use.
    override fun className(): String = "kotlin.Any"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  };
}
