/*
 * Builds and parses a GraphQL query that fetches one event by ID, with that event's eventPerson
 * and the person's custom fields. The query object supplies the document, the variables and the
 * request body for sending. parse() turns a JSON response into a Data tree through nested Mapper
 * and invoke readers: Data reads Core_event, which reads EventPerson, which reads a list of Field,
 * and each Field hands its remaining data to the FieldUnion fragment. Each model's marshaller()
 * walks the same RESPONSE_FIELDS arrays to write the tree back out. Readers and writers index
 * those arrays by position, so each array must stay in step with the selections in QUERY_DOCUMENT.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two queries are equal when their eventId matches, because only constructor properties take part
 * in data-class equals and hashCode. eventId is the only input and feeds both valueMap and the
 * request marshaller.
 */
data class FetchSelfCustomFieldsQuery(
    val eventId: String
) : Query<FetchSelfCustomFieldsQuery.Data, FetchSelfCustomFieldsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $eventId variable declared in QUERY_DOCUMENT.
    override fun valueMap() = mutableMapOf<String, Any?>(
            "eventId" to eventId
        )

    // Writes eventId through the ID custom scalar, so the ScalarTypeAdapters passed to
    // composeRequestBody decide how the string is encoded among the request's variables.
    override fun marshaller() = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
          writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }
  }

  /**
   * Default request: uses the default scalar adapters, sends the full query document and leaves
   * automatic persisted queries off.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
  )

  override fun name() = OPERATION_NAME

  override fun queryDocument() = QUERY_DOCUMENT

  override fun operationId() = OPERATION_ID

  /**
   * Data is also the wrapped result type, so the parsed data is returned unchanged, null included.
   */
  override fun wrapData(data: Data?) = data

  override fun variables() = variables

  override fun responseFieldMapper() = Data.Mapper()

  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so that both input forms share the BufferedSource path
   * below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser builds the result through this operation's responseFieldMapper(), i.e. Data.Mapper,
   * which starts the nested invoke chain.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(
          source = source,
          operation =  this,
          scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Lets the caller choose persisted-query use and whether the document is included; the shorter
   * overload fixes these to false and true.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The fetched event. _id and title are required, while eventPerson is declared optional and may
   * be null.
   */
  data class Core_event(
    val __typename: String = "Core_Event",
    val _id: String,
    val title: String,
    val eventPerson: EventPerson?
  ) {
    
    companion object {
      fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper { invoke(it) }

      /**
       * Order matters: invoke and marshaller use indexes 0 to 3 in this sequence. The fourth
       * argument marks eventPerson (index 3) as the only nullable entry.
       */
      private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename","__typename", null, false, null),
              ResponseField.forCustomType("_id","_id", null, false, CustomType.ID,
              null),
              ResponseField.forString("title","title", null, false, null),
              ResponseField.forObject("eventPerson","eventPerson", null, true,
              null))

      /**
       * Each !! throws a NullPointerException when a required field arrives as null. A null
       * eventPerson skips the nested reader and yields null.
       */
      operator fun invoke(reader: ResponseReader): Core_event {
        return reader.run {
          Core_event(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            _id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            title = readString(RESPONSE_FIELDS[2])!!,
            eventPerson = readObject<EventPerson>(RESPONSE_FIELDS[3]) {
                EventPerson.invoke(it)
            }
          )
        }
      }
    }

    // Writes the four fields in RESPONSE_FIELDS order, mirroring invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_event._id)
      writer.writeString(RESPONSE_FIELDS[2], this@Core_event.title)
      // A null eventPerson writes a null object rather than leaving the field out.
      writer.writeObject(RESPONSE_FIELDS[3], this@Core_event.eventPerson?.let { person ->
        person.marshaller()
      })
    }
  }

  /**
   * Root of the response. core_event is required, so a null event fails in invoke rather than
   * producing a Data.
   */
  data class Data(
    val core_event: Core_event
  ) : Operation.Data {
    
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_event.marshaller())
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      /**
       * The argument map binds the field's _id argument to the eventId variable, mirroring
       * Core_event(_id: $eventId) in QUERY_DOCUMENT, so the field's arguments resolve against this
       * query's variables.
       */
      private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forObject("Core_event","Core_event", mapOf<String,
              Any>(
                "_id" to mapOf<String, Any>(
                 "kind" to "Variable",
                 "variableName" to "eventId"
                )
              ), false, null))

      /**
       * Reads the single root field and hands its nested reader to Core_event. The trailing !!
       * rejects a null event.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          Data(
            core_event = readObject<Core_event>(RESPONSE_FIELDS[0]) {
                Core_event.invoke(it)
            }!!
          )
        }
      }
    }

  }

  /**
   * The event's person record. The fields list and every element in it are required.
   */
  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val id: String,
    val fields: List<Field>
  ) {
    
    companion object {
      fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename","__typename", null, false, null),
              ResponseField.forCustomType("id","id", null, false, CustomType.ID,
              null),
              ResponseField.forList("fields","fields", null, false, null))

      operator fun invoke(reader: ResponseReader): EventPerson {
        return reader.run {
          EventPerson(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            fields = readList<Field>(RESPONSE_FIELDS[2]) {
                // Each item is read as an object and built by Field.invoke. The outer !! throws on
                // a null list, and the map then throws on any null element. An empty list stays
                // empty.
                it.readObject<Field> { Field.invoke(it) }
            }!!.map { it!! }
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventPerson.id)
      // Each Field writes itself as one list-item object through its own marshaller, keeping the
      // list order.
      writer.writeList(RESPONSE_FIELDS[2], this@EventPerson.fields) { list, listItemWriter ->
        list?.forEach {
        listItemWriter.writeObject(it.marshaller()) 
        }
      }
    }
  }

  /**
   * One custom field. Only __typename is read directly; everything else comes from the FieldUnion
   * fragment, which is read from the same JSON object.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    
    companion object {
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename","__typename", null, false, null), 
              ResponseField.forString("__typename","__typename", null, false,
              null))

      /**
       * Passes the same reader to Fragments, not a nested one, because the fragment's fields sit
       * on the same object as __typename.
       */
      operator fun invoke(reader: ResponseReader): Field {
        return reader.run {
          Field(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      // The fragment writes into the same writer, so its fields land beside __typename rather than
      // in a nested object.
      this@Field.fragments.marshaller().marshal(writer)
    }
    /**
     * Holds the parsed FieldUnion fragment. It is required, so a Field is never built without one.
     */
    data class Fragments(
      val fieldUnion: FieldUnion
    ) {
      
      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }

        /**
         * Declared with no type conditions, so nothing in this array limits which __typename
         * values reach FieldUnion.invoke.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment("__typename","__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            Fragments(
              fieldUnion = readFragment<FieldUnion>(RESPONSE_FIELDS[0]) {
                  // Any null result from the fragment reader is turned into a NullPointerException
                  // by the !! that follows.
                  com.dravono.apps.android.coreapi.fragment.FieldUnion.invoke(it)
              }!!
            )
          }
        }
      }

      /**
       * Writes the fragment's fields straight into the enclosing Field's writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.fieldUnion.marshaller())
      }
    }

  }

  companion object {
    /**
     * Returned by operationId() and used by the request composer when automatic persisted queries
     * are enabled.
     */
    const val OPERATION_ID = "107ed07fab378352361fcbb9557783b1ef67073453abe880cd9445005c288cca"

    /**
     * The $ that ends the first piece stays literal because a closing quote follows it, while the
     * second piece escapes \$eventId so Kotlin does not read it as a template. minify then
     * collapses the newlines and indentation. FieldUnion spreads one fragment per field type, and
     * most of these reuse FieldDefinition for their definition block.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query FetchSelfCustomFieldsQuery($" +
        "eventId: ID!) {\n  Core_event(_id: \$eventId) {\n    __typename\n    _id\n    title\n  " +
        "  eventPerson {\n      __typename\n      id\n      fields {\n        __typename\n   " +
        "     ...FieldUnion\n      }\n    }\n  }\n}\nfragment FieldUnion on Core_FieldUnion " +
        "{\n  __typename\n  ...FieldInterface\n  ...NumberField\n  ...DateField\n  ...UrlField" +
        "\n  ...TextField\n  ...LongTextField\n  ...SelectField\n  ...MultipleSelectField\n  " +
        "...MultipleTextField\n  ...MediaField\n  ...TreeField\n}\nfragment FieldInterface on " +
        "Core_FieldInterface {\n  __typename\n  id\n  name\n  isEditable\n  section {\n    " +
        "__typename\n    name\n  }\n}\nfragment NumberField on Core_NumberField {\n  " +
        "__typename\n  value {\n    __typename\n    number\n  }\n  definition {\n    " +
        "__typename\n    ...FieldDefinition\n  }\n}\nfragment DateField on Core_DateField {\n  " +
        "__typename\n  id\n  name\n  value {\n    __typename\n    date\n  }\n  definition {\n   " +
        " __typename\n    ...FieldDefinition\n  }\n}\nfragment UrlField on Core_UrlField {\n  " +
        "__typename\n  value {\n    __typename\n    url\n  }\n  definition {\n    __typename\n  " +
        "  ...FieldDefinition\n  }\n}\nfragment TextField on Core_TextField {\n  __typename\n  " +
        "value {\n    __typename\n    text\n  }\n  definition {\n    __typename\n    " +
        "placeholder\n    maxCharacters\n    ...FieldDefinition\n  }\n}\nfragment LongTextField " +
        "on Core_LongTextField {\n  __typename\n  value {\n    __typename\n    longText\n  }\n  " +
        "definition {\n    __typename\n    ...FieldDefinition\n    placeholder\n    " +
        "maxCharacters\n  }\n}\nfragment SelectField on Core_SelectField {\n  __typename\n  " +
        "value {\n    __typename\n    text\n    value\n  }\n  definition {\n    __typename\n    " +
        "...FieldDefinition\n    selectOptions {\n      __typename\n      text\n      value\n  " +
        "    translations {\n        __typename\n        value\n        language\n      }\n    " +
        "}\n  }\n}\nfragment MultipleSelectField on Core_MultipleSelectField {\n  __typename\n  " +
        "values {\n    __typename\n    id\n    text\n    value\n  }\n  definition {\n   " +
        " __typename\n    ...FieldDefinition\n    maxChoices\n    selectOptions {\n      " +
        "__typename\n      text\n      value\n      translations {\n        __typename\n        " +
        "language\n        value\n      }\n    }\n  }\n}\nfragment MultipleTextField on " +
        "Core_MultipleTextField {\n  __typename\n  values {\n    __typename\n    text\n  }\n  " +
        "definition {\n    __typename\n    ...FieldDefinition\n    maxCharacters\n    " +
        "maxChoices\n  }\n}\nfragment MediaField on Core_MediaField {\n  __typename\n  value {\n  " +
        "  __typename\n    url\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n  " +
        "}\n}\nfragment TreeField on Core_TreeField {\n  __typename\n  values {\n    __typename\n" +
        "    id\n    path {\n      __typename\n      value\n      text\n    }\n  }\n  " +
        "definition {\n    __typename\n    ...FieldDefinition\n    maxChoices\n  }\n}\nfragment " +
        "FieldDefinition on Core_FieldDefinitionInterface {\n  __typename\n  id\n  name\n  " +
        "nameTranslations {\n    __typename\n    value\n    language\n  }\n  placeholder\n  " +
        "placeholderTranslations {\n    __typename\n    value\n    language\n  }\n  section " +
        "{\n    __typename\n    description\n    id\n    name\n  }\n}")

    /**
     * Returned by name(); the string equals the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "FetchSelfCustomFieldsQuery"
    }
  }
}
