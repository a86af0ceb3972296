/*
 * Maps one form object of a GraphQL response to and from Kotlin objects: FormFragment holds the
 * form's own scalars plus a creator, per-definition reply summaries and form fields, and each
 * nested data class follows the same pattern. Reading goes through a companion
 * invoke(ResponseReader), which reads its RESPONSE_FIELDS entries by index and recurses into the
 * nested invoke calls. Writing goes through marshaller(), which writes the same entries back in
 * the same order. Union-typed members (creator, reply value, field definitions) hold nullable
 * parts that are filled only when the response's __typename matches a type condition.
 * FRAGMENT_DEFINITION is the selection that this mapping mirrors, including the aliases replies
 * and isMyOwnReply.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_FormType
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Non-null properties are required in the response, since invoke applies !! to each of them: a
 * null id, name, type, createdAt, isAllowedToManage, creator or formFields throws a
 * NullPointerException while the object is built. replies, availableFrom, availableUntil and
 * uniqueUserRepliesCount may be null. The __typename default only applies when the class is built
 * by hand, because invoke always passes the value it read.
 */
data class FormFragment(
  val __typename: String = "Core_Form",
  val id: String,
  val name: String,
  val type: Core_FormType,
  val createdAt: String,
  val isAllowedToManage: Boolean,
  val creator: Creator,
  val replies: List<Reply>?,
  val availableFrom: String?,
  val availableUntil: String?,
  val uniqueUserRepliesCount: Int?,
  val formFields: List<FormField>
) {
  /**
   * Writes the fields in the same index order that invoke reads them, so RESPONSE_FIELDS[i] must
   * describe the same property in both directions. Nested objects and list items are written
   * through their own marshaller(), so the whole tree is serialized recursively.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the array is typed as ResponseField. It throws ClassCastException
    // if the entry at that index stops being a forCustomType field, and the same holds at every
    // writeCustom and readCustomType call.
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    it.writeString(RESPONSE_FIELDS[2], name)
    // type is written as its rawValue string, the counterpart of the string that invoke passes to
    // safeValueOf.
    it.writeString(RESPONSE_FIELDS[3], type.rawValue)
    it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, createdAt)
    it.writeBoolean(RESPONSE_FIELDS[5], isAllowedToManage)
    it.writeObject(RESPONSE_FIELDS[6], creator.marshaller())
    // replies may be null: with a null list, value?.forEach writes no items, and each present
    // Reply writes itself as an object.
    it.writeList(RESPONSE_FIELDS[7], replies) { value, listItemWriter ->
      value?.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
    it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, availableFrom)
    it.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, availableUntil)
    it.writeInt(RESPONSE_FIELDS[10], uniqueUserRepliesCount)
    it.writeList(RESPONSE_FIELDS[11], formFields) { value, listItemWriter ->
      value?.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }

  companion object {
    /**
     * Each entry pairs a response key with a schema field name, and the fourth argument marks
     * whether the value may be null. Index 7 reads the key replies from the schema field
     * uniqueRepliesByDefinition, matching the alias in FRAGMENT_DEFINITION. The constructor
     * property, this entry and the alias must therefore change together.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.CORE_DATETIME,
          null),
      ResponseField.forBoolean("isAllowedToManage", "isAllowedToManage", null, false, null),
      ResponseField.forObject("creator", "creator", null, false, null),
      ResponseField.forList("replies", "uniqueRepliesByDefinition", null, true, null),
      ResponseField.forCustomType("availableFrom", "availableFrom", null, true,
          CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("availableUntil", "availableUntil", null, true,
          CustomType.CORE_DATETIME, null),
      ResponseField.forInt("uniqueUserRepliesCount", "uniqueUserRepliesCount", null, true, null),
      ResponseField.forList("formFields", "formFields", null, false, null)
    )

    /**
     * Response keys follow the aliases in this selection: replies for uniqueRepliesByDefinition
     * and isMyOwnReply for ownReply. That is why those RESPONSE_FIELDS entries carry two different
     * names. SelectFieldDefinition and MultipleSelectFieldDefinition are spread here but not
     * defined inside this string.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FormFragment on Core_Form {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  type\n" +
        "  createdAt\n" +
        "  isAllowedToManage\n" +
        "  creator {\n" +
        "    __typename\n" +
        "    ... on Core_SelfUser {\n" +
        "      _id\n" +
        "    }\n" +
        "  }\n" +
        "  replies: uniqueRepliesByDefinition {\n" +
        "    __typename\n" +
        "    definition {\n" +
        "      __typename\n" +
        "      ...SelectFieldDefinition\n" +
        "      ...MultipleSelectFieldDefinition\n" +
        "    }\n" +
        "    uniqueUserReplyCount\n" +
        "    replies {\n" +
        "      __typename\n" +
        "      totalCount\n" +
        "      isCorrectAnswer\n" +
        "      value {\n" +
        "        __typename\n" +
        "        ... on Core_SelectFieldValue {\n" +
        "          text\n" +
        "        }\n" +
        "      }\n" +
        "      isMyOwnReply: ownReply\n" +
        "    }\n" +
        "  }\n" +
        "  availableFrom\n" +
        "  availableUntil\n" +
        "  uniqueUserRepliesCount\n" +
        "  formFields {\n" +
        "    __typename\n" +
        "    ... on Core_FormField {\n" +
        "      fieldDefinition {\n" +
        "        __typename\n" +
        "        ...SelectFieldDefinition\n" +
        "        ...MultipleSelectFieldDefinition\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Builds the form by reading the fields by index, in constructor order. For each list, every
     * item is read as an object through that item type's invoke, and map { it!! } then rejects
     * null items. replies may be null as a whole and stays null through ?.map, whereas formFields
     * is forced with !! before mapping. The type string goes through Core_FormType.safeValueOf, so
     * how an unknown value is handled depends on that method.
     */
    operator fun invoke(reader: ResponseReader): FormFragment = FormFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2])!!,
      Core_FormType.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!),
      reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
      reader.readBoolean(RESPONSE_FIELDS[5])!!,
      reader.readObject(RESPONSE_FIELDS[6]) { creatorReader ->
        Creator.invoke(creatorReader)
      }!!,
      reader.readList(RESPONSE_FIELDS[7]) { replyReader ->
        replyReader.readObject { Reply.invoke(it) }
      }?.map { it!! },
      reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
      reader.readCustomType<String>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
      reader.readInt(RESPONSE_FIELDS[10]),
      reader.readList(RESPONSE_FIELDS[11]) { formFieldReader ->
        formFieldReader.readObject { FormField.invoke(it) }
      }!!.map { it!! }
    )

    /**
     * Wraps invoke in the library's ResponseFieldMapper interface for callers that take a mapper
     * instead of calling the operator function.
     */
    fun Mapper(): ResponseFieldMapper<FormFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds the creator union. __typename is always read, while asCore_SelfUser is set only when
   * that name matches the Core_SelfUser type condition. For example, __typename Core_SelfUser
   * yields an AsCore_SelfUser with its _id, and any other name yields null.
   */
  data class Creator(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same object as __typename rather than under a
      // key of their own, which mirrors how invoke reads them.
      it.writeFragment(asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * Index 1 is a fragment entry keyed on __typename. Its type condition, not the key, decides
       * whether the fragment is read.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_SelfUser"))))
      )

      operator fun invoke(reader: ResponseReader): Creator = Creator(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment(RESPONSE_FIELDS[1]) { asCoreSelfUserReader ->
          AsCore_SelfUser.invoke(asCoreSelfUserReader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Creator> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * This is the Core_SelfUser part of the creator union. _id is a required ID read as a String, so
   * a matching creator without _id throws at !!.
   */
  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val _id: String
  ) : CreatorCore_UserUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, _id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = AsCore_SelfUser(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Contract for the parts of the creator union; AsCore_SelfUser implements it, although Creator
   * stores its part by the concrete type.
   */
  interface CreatorCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * One entry of the form's replies list, which groups reply values under the field definition
   * they answer. definition and replies are required and every item of replies must be non-null,
   * while uniqueUserReplyCount may be null.
   */
  data class Reply(
    val __typename: String = "Core_FormUniqueRepliesByDefinition",
    val definition: Definition,
    val uniqueUserReplyCount: Int?,
    val replies: List<Reply1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], definition.marshaller())
      it.writeInt(RESPONSE_FIELDS[2], uniqueUserReplyCount)
      it.writeList(RESPONSE_FIELDS[3], replies) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("definition", "definition", null, false, null),
        ResponseField.forInt("uniqueUserReplyCount", "uniqueUserReplyCount", null, true, null),
        ResponseField.forList("replies", "replies", null, false, null)
      )

      /**
       * A null replies value fails at !!, but an empty list gives an empty replies. definition is
       * read as a nested object whose fragments are then resolved from its own __typename.
       */
      operator fun invoke(reader: ResponseReader): Reply = Reply(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { definitionReader ->
          Definition.invoke(definitionReader)
        }!!,
        reader.readInt(RESPONSE_FIELDS[2]),
        reader.readList(RESPONSE_FIELDS[3]) { reply1Reader ->
          reply1Reader.readObject { Reply1.invoke(it) }
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Reply> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps a field-definition union whose content comes only from fragments. Each of the two type
   * conditions names a different single type, so at most one part is set:
   * Core_SelectFieldDefinition fills selectFieldDefinition, Core_MultipleSelectFieldDefinition
   * fills multipleSelectFieldDefinition, and any other name leaves both null.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written straight into this object's writer, so they sit beside
      // __typename, matching how invoke reads them from the same reader.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val selectFieldDefinition: SelectFieldDefinition?,
      val multipleSelectFieldDefinition: MultipleSelectFieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(selectFieldDefinition?.marshaller())
        it.writeFragment(multipleSelectFieldDefinition?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_SelectFieldDefinition")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_MultipleSelectFieldDefinition"))))
        )

        /**
         * Both reads run on every call against the same reader; the type conditions decide which
         * of them returns a value.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0]) { selectFieldDefinitionReader ->
            SelectFieldDefinition.invoke(selectFieldDefinitionReader)
          },
          reader.readFragment(RESPONSE_FIELDS[1]) { multipleSelectFieldDefinitionReader ->
            MultipleSelectFieldDefinition.invoke(multipleSelectFieldDefinitionReader)
          }
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      // The fragments are read from the same object as the type name.
      operator fun invoke(reader: ResponseReader): Definition = Definition(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One reply value with its count. Every field except __typename may be null, so invoke uses !!
   * only for the type name. isMyOwnReply is read from the response key of that name, which the
   * query aliases from ownReply.
   */
  data class Reply1(
    val __typename: String = "Core_FormReplyValue",
    val totalCount: Int?,
    val isCorrectAnswer: Boolean?,
    val value: Value?,
    val isMyOwnReply: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], totalCount)
      it.writeBoolean(RESPONSE_FIELDS[2], isCorrectAnswer)
      // When value is null, writeObject receives a null marshaller instead of an object
      // marshaller.
      it.writeObject(RESPONSE_FIELDS[3], value?.marshaller())
      it.writeBoolean(RESPONSE_FIELDS[4], isMyOwnReply)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, true, null),
        ResponseField.forBoolean("isCorrectAnswer", "isCorrectAnswer", null, true, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forBoolean("isMyOwnReply", "ownReply", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Reply1 = Reply1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1]),
        reader.readBoolean(RESPONSE_FIELDS[2]),
        reader.readObject(RESPONSE_FIELDS[3]) { valueReader -> Value.invoke(valueReader) },
        reader.readBoolean(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<Reply1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The reply value union. For __typename Core_SelectFieldValue, the part holds the option's text;
   * for any other type, asCore_SelectFieldValue is null and no text is available.
   */
  data class Value(
    val __typename: String = "Core_FieldValueUnion",
    val asCore_SelectFieldValue: AsCore_SelectFieldValue?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeFragment(asCore_SelectFieldValue?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_SelectFieldValue"))))
      )

      operator fun invoke(reader: ResponseReader): Value = Value(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment(RESPONSE_FIELDS[1]) { asCoreSelectFieldValueReader ->
          AsCore_SelectFieldValue.invoke(asCoreSelectFieldValueReader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * text is required once the type matches, so a matching value without text throws at !!.
   */
  data class AsCore_SelectFieldValue(
    val __typename: String = "Core_SelectFieldValue",
    val text: String
  ) : ValueCore_FieldValueUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], text)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelectFieldValue = AsCore_SelectFieldValue(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<AsCore_SelectFieldValue> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Contract implemented by AsCore_SelectFieldValue; Value stores its part by the concrete type
   * rather than through this interface.
   */
  interface ValueCore_FieldValueUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * One entry of formFields. fieldDefinition is required and must be an object, or invoke throws
   * at !!.
   */
  data class FormField(
    val __typename: String = "Core_FormField",
    val fieldDefinition: FieldDefinition
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], fieldDefinition.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("fieldDefinition", "fieldDefinition", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): FormField = FormField(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { fieldDefinitionReader ->
          FieldDefinition.invoke(fieldDefinitionReader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<FormField> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure and type conditions as Definition, but it is a distinct type reached through
   * formFields rather than replies. Edits to one do not carry over to the other.
   */
  data class FieldDefinition(
    val __typename: String = "Core_FieldDefinitionUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // As in Definition, the fragments write into this object's writer, so the select-definition
      // fields appear beside __typename.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val selectFieldDefinition: SelectFieldDefinition?,
      val multipleSelectFieldDefinition: MultipleSelectFieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(selectFieldDefinition?.marshaller())
        it.writeFragment(multipleSelectFieldDefinition?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_SelectFieldDefinition")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Core_MultipleSelectFieldDefinition"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0]) { selectFieldDefinitionReader ->
            SelectFieldDefinition.invoke(selectFieldDefinitionReader)
          },
          reader.readFragment(RESPONSE_FIELDS[1]) { multipleSelectFieldDefinitionReader ->
            MultipleSelectFieldDefinition.invoke(multipleSelectFieldDefinitionReader)
          }
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      // The fragments are read from the same object as the type name.
      operator fun invoke(reader: ResponseReader): FieldDefinition = FieldDefinition(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<FieldDefinition> = ResponseFieldMapper { invoke(it) }
    }
  }
}
