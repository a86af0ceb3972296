package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.CustomType
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "SENSELESS_COMPARISON", "LocalVariableName", "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST", "UnnecessaryVariable", "PropertyName", "FunctionName")
public data class ResetNotificationCounterMutation(
  public val since: String
) : Mutation<ResetNotificationCounterMutation.Data, ResetNotificationCounterMutation.Data,
    Operation.Variables> {
  /**
   * Transient keeps the anonymous variables object out of Java serialization; it reads since from
   * this instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["since"] = since
      return result
    }

    // The value is written as the CORE_DATETIME custom scalar, so the adapter registered for that
    // type in the ScalarTypeAdapters in use decides how the string goes out.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("since", CustomType.CORE_DATETIME, since)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Defaults to sending the full query text and no persisted-query hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      responseReader -> Data.invoke(responseReader) }

  public data class Data(
    public val counter: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeInt(RESPONSE_FIELDS[0], counter)
      }
    }

    public companion object {
      /**
       * The argument map binds the field's since argument to the operation variable of the same
       * name; renaming the variable in valueMap or the marshaller without changing this breaks the
       * request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("counter",
        "Core_resetNotificationCounter", mapOf(
        "since" to mapOf(
          "kind" to "Variable",
          "variableName" to "since"
        )
        ), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-null (false), so a missing or null counter in the response
        // throws here instead of building Data.
        val counter = reader.readInt(RESPONSE_FIELDS[0])!!
        return Data(counter)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
          responseReader -> Data.invoke(responseReader)
      }
    }
  }

  public companion object {
    /**
     * Fixed identifier the server can match to this operation when only the id is sent
     * (autoPersistQueries); keep it in step with QUERY_DOCUMENT whenever the query text changes.
     */
    public const val OPERATION_ID: String =
        "c1f637e1173ff0d0818a6829f08084beea16a0aa43227a562f4a029df8369ab5"

    /**
     * The response key "counter" is an alias for Core_resetNotificationCounter and must match the
     * name in RESPONSE_FIELDS.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation ResetNotificationCounterMutation(\$since: Core_DateTime!) {\n"
        + "  counter: Core_resetNotificationCounter(since: \$since)\n" + "}")

    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ResetNotificationCounterMutation"
    }
  }
}
