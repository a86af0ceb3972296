/*
 * Converts a media-field GraphQL fragment between Apollo response readers and writers and nested
 * Kotlin data classes. Reading starts at a companion invoke, which pulls each field by its index
 * in that class's RESPONSE_FIELDS array and hands nested objects on to Value, Definition and
 * Fragments. Writing follows the same tree through each marshaller. The indices used in invoke and
 * marshaller must keep matching the order of each array, or fields are read or written under the
 * wrong descriptor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class MediaField(
  val __typename: String = "Core_MediaField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A null value passes a null marshaller, which the descriptor at index 1 permits because it
      // is marked optional.
      it.writeObject(RESPONSE_FIELDS[1], this.value?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], this.definition.marshaller())
    }
  }

  companion object {
    /**
     * The fourth argument of each descriptor is the optional flag; only value is true, which
     * matches the nullable property.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("value", "value", null, true, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )
    /**
     * The text spreads ...FieldDefinition, so a GraphQL document that uses this fragment must also
     * contain the FieldDefinition fragment.
     */
    val FRAGMENT_DEFINITION = "fragment MediaField on Core_MediaField {\n"+
        "  __typename\n"+
        "  value {\n"+
        "    __typename\n"+
        "    url\n"+
        "  }\n"+
        "  definition {\n"+
        "    __typename\n"+
        "    ...FieldDefinition\n"+
        "  }\n"+
        "}"

    /**
     * Wraps invoke as a ResponseFieldMapper so Apollo can parse a MediaField wherever it expects a
     * mapper.
     */
    fun Mapper(): ResponseFieldMapper<MediaField> {
      return ResponseFieldMapper { `$reader` ->
        MediaField.invoke(`$reader`)
      }
    }

    operator fun invoke(reader: ResponseReader): MediaField {
      // The !! throws NullPointerException if the response lacks the required __typename.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val value = reader.readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
        Value.invoke(reader)
      }
      val definition = reader.readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition.invoke(reader)
      }!!
      return MediaField(__typename, value, definition)
    }

  }


  data class Value(
    val __typename: String = "Core_MediaFieldValue",
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        it.writeString(RESPONSE_FIELDS[1], this.url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("url", "url", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Value> {
        return ResponseFieldMapper { `$reader` ->
          Value.invoke(`$reader`)
        }
      }

      operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // url is required, so a null url throws rather than building a Value.
        val url = reader.readString(RESPONSE_FIELDS[1])!!
        return Value(__typename, url)
      }
    }
  }

  data class Definition(
    val __typename: String = "Core_MediaFieldDefinition",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        // Fragment fields are written inline into this object.
        this.fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Definition> {
        return ResponseFieldMapper { `$reader` ->
          Definition.invoke(`$reader`)
        }
      }

      operator fun invoke(reader: ResponseReader): Definition {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader, not from a nested object, because its fields
        // sit beside __typename in the definition object.
        val fragments = Fragments.invoke(reader)
        return Definition(__typename, fragments)
      }
    }


    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // A null fieldDefinition writes nothing for the fragment.
          it.writeFragment(this.fieldDefinition?.marshaller())
        }
      }

      companion object {
        /**
         * The reader compares the object's __typename with these definition type names and builds
         * the fragment only on a match, so any other type leaves fieldDefinition null.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
                  listOf(
                    ResponseField.Condition.typeCondition(
                      arrayOf(
                        "Core_NumberFieldDefinition",
                        "Core_DateFieldDefinition",
                        "Core_UrlFieldDefinition",
                        "Core_TextFieldDefinition",
                        "Core_LongTextFieldDefinition",
                        "Core_SelectFieldDefinition",
                        "Core_MediaFieldDefinition",
                        "Core_MultipleSelectFieldDefinition",
                        "Core_MultipleTextFieldDefinition",
                        "Core_TreeFieldDefinition"
                      )
                    )
        ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { `$reader` ->
            Fragments.invoke(`$reader`)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // This call returns null when the type condition fails, which is why the property is
          // nullable.
          val fieldDefinition = reader.readFragment<FieldDefinition>(RESPONSE_FIELDS[0]) { reader ->
            FieldDefinition.invoke(reader)
          }
          return Fragments(fieldDefinition)
        }
      }
    }
  }
}
