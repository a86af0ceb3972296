/*
 * Converts an aggregation fragment between Apollo response readers and writers: each class's
 * companion `invoke` reads its fields into a data class, and its `marshaller` writes them back
 * out. `Aggregation` reads its scalar fields itself and hands the nested `value` object to
 * `Value`, which reads `__typename` and then one inline fragment per concrete value type. Readers
 * and writers index `RESPONSE_FIELDS` by position, so each array, its read and write order, and
 * `FRAGMENT_DEFINITION` must stay in step. Every required field is unwrapped with `!!`, so a
 * missing field throws instead of producing a partial object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class Aggregation(
  val __typename: String = "Core_Aggregation",
  val aggregationId: String,
  val size: Int,
  val value: Value
) {
  /**
   * Fields are written in the same index order as `RESPONSE_FIELDS`, which is the order they are
   * read in.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast only succeeds because index 1 was built with `forCustomType`; reordering the array
    // would make this throw `ClassCastException`.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, aggregationId)
    writer.writeInt(RESPONSE_FIELDS[2], size)
    // The nested object is written by delegating to `Value`'s own marshaller, which writes its own
    // fields.
    writer.writeObject(RESPONSE_FIELDS[3], value.marshaller())
  }

  /**
   * For a date value, `asCore_AggregationDateValue` is filled and `asCore_AggregationTextValue` is
   * null, and the reverse holds for a text value.
   */
  data class Value(
    val __typename: String = "Core_AggregationValue",
    val asCore_AggregationDateValue: AsCore_AggregationDateValue?,
    val asCore_AggregationTextValue: AsCore_AggregationTextValue?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The safe call hands `writeFragment` null for whichever variant was not read.
      writer.writeFragment(asCore_AggregationDateValue?.marshaller())
      writer.writeFragment(asCore_AggregationTextValue?.marshaller())
    }

    companion object {
      // The inline fragments are only read when the value's type matches the condition.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_AggregationDateValue")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_AggregationTextValue"))))
      )

      /**
       * `__typename` is read first, and each fragment field gets a conditional reader that reads
       * that variant's own fields.
       */
      operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asCore_AggregationDateValue = reader.readFragment(RESPONSE_FIELDS[1]) { conditionalReader ->
          AsCore_AggregationDateValue(conditionalReader)
        }
        val asCore_AggregationTextValue = reader.readFragment(RESPONSE_FIELDS[2]) { conditionalReader ->
          AsCore_AggregationTextValue(conditionalReader)
        }
        return Value(
          __typename,
          asCore_AggregationDateValue,
          asCore_AggregationTextValue
        )
      }

      /**
       * Wraps `invoke` so the value can be parsed wherever a `ResponseFieldMapper` is expected.
       */
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { responseReader ->
        Value(responseReader)
      }
    }
  }

  /**
   * Both variants implement this interface, and it only requires them to provide a marshaller.
   */
  interface ValueCore_AggregationValue {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * `date` is kept as a `String` but is read and written as the `CORE_DATETIME` custom type.
   */
  data class AsCore_AggregationDateValue(
    val __typename: String = "Core_AggregationDateValue",
    val date: String
  ) : ValueCore_AggregationValue {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("date", "date", null, false, CustomType.CORE_DATETIME, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AggregationDateValue {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `readCustomType` converts through the adapter registered for `CORE_DATETIME`; `!!`
        // throws if the field is absent.
        val date = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return AsCore_AggregationDateValue(
          __typename,
          date
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_AggregationDateValue> = ResponseFieldMapper {
          responseReader ->
        AsCore_AggregationDateValue(responseReader)
      }
    }
  }

  /**
   * The text variant uses plain string fields, so no custom type adapter is involved.
   */
  data class AsCore_AggregationTextValue(
    val __typename: String = "Core_AggregationTextValue",
    val text: String
  ) : ValueCore_AggregationValue {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AggregationTextValue {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val text = reader.readString(RESPONSE_FIELDS[1])!!
        return AsCore_AggregationTextValue(
          __typename,
          text
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_AggregationTextValue> = ResponseFieldMapper {
          responseReader ->
        AsCore_AggregationTextValue(responseReader)
      }
    }
  }

  companion object {
    /**
     * Index 3 is an object field, so `value` must be read with `readObject` and written with
     * `writeObject`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("aggregationId", "aggregationId", null, false, CustomType.ID,
          null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forObject("value", "value", null, false, null)
    )

    /**
     * This is the query text sent to the server; any required field dropped from it would come
     * back null and fail the `!!` checks in `invoke`.
     */
    val FRAGMENT_DEFINITION: String = "fragment Aggregation on Core_Aggregation {\n" +
        "  __typename\n" +
        "  aggregationId\n" +
        "  size\n" +
        "  value {\n" +
        "    __typename\n" +
        "    ... on Core_AggregationDateValue {\n" +
        "      date\n" +
        "    }\n" +
        "    ... on Core_AggregationTextValue {\n" +
        "      text\n" +
        "    }\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): Aggregation {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The `ID` custom type is read as a `String` through its adapter.
      val aggregationId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val size = reader.readInt(RESPONSE_FIELDS[2])!!
      // The lambda's `reader` parameter shadows the outer one and is scoped to the nested `value`
      // object.
      val value = reader.readObject<Value>(RESPONSE_FIELDS[3]) { reader ->
        Value(reader)
      }!!
      return Aggregation(
        __typename,
        aggregationId,
        size,
        value
      )
    }

    /**
     * Wraps `invoke` for callers that need a `ResponseFieldMapper` for the whole fragment.
     */
    fun Mapper(): ResponseFieldMapper<Aggregation> = ResponseFieldMapper { responseReader ->
      Aggregation(responseReader)
    }
  }
}
