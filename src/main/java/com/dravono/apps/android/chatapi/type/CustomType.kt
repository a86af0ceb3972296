/*
 * Maps each custom GraphQL scalar name to the Kotlin class that carries its values, which lets
 * writeCustom calls tag a field with its scalar.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom GraphQL scalars and the classes they map to.
 */
enum class CustomType: ScalarType {
  /**
   * DateTime is the only scalar here mapped to a date-time class, and the other four travel as
   * plain strings.
   */
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "org.threeten.bp.ZonedDateTime"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JWTTOKEN {
    override fun typeName(): String = "JWTToken"

    override fun className(): String = "kotlin.String"
  },
  OBJECTID {
    override fun typeName(): String = "ObjectID"

    override fun className(): String = "kotlin.String"
  },
  UUID {
    override fun typeName(): String = "UUID"

    override fun className(): String = "kotlin.String"
  };

}
