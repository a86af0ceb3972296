package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo

/**
 * Response data is held in nested data classes, and each one maps itself from a ResponseReader and
 * writes itself back with a marshaller.
 */
class EventPersonQuery : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

  data class Event (
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {


  /**
   * Writes this Event back in the same field order that invoke reads it.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      // The fragment writes its fields into the same writer, so they end up beside __typename in
      // one flat object.
      this@Event.fragments.marshaller().marshal(writer)
    }
  }


  data class Fragments (
    val eventBasicInfo: EventBasicInfo
  ) {
    


    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
        }
    }

    companion object {
      /**
       * The single entry at index 0 is the key passed to reader.b when the fragment is read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<Fragments> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      operator fun invoke(reader: ResponseReader): Fragments {
        return Fragments(
            eventBasicInfo = reader.b(RESPONSE_FIELDS[0]) { value -> EventBasicInfo.invoke(value) }!!
        )
      }
    }
  }

  companion object {
    /**
     * Both entries describe __typename, and only index 0 is read or written; the fragment fields
     * are handled by Fragments, not by this array.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Maps the reader data into the current object
     */
    fun Mapper(): ResponseFieldMapper<Event> {
      return ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): Event {
      return Event(
          __typename = reader.c(RESPONSE_FIELDS[0])!!
          ,
          fragments = Fragments.invoke(reader)
      )
    }
  }
}

  data class Address (
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {


  /**
   * Writes this Address back in the same field order that invoke reads it.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
      this@Address.fragments.marshaller().marshal(writer)
    }
  }


  data class Fragments (
    val address: com.dravono.apps.android.coreapi.fragment.Address
  ) {
    


    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.address.marshaller())
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<Fragments> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      operator fun invoke(reader: ResponseReader): Fragments {
        return Fragments(
            address = reader.b(RESPONSE_FIELDS[0]) { value ->
              com.dravono.apps.android.coreapi.fragment.Address.invoke(value)
            }!!
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Maps the reader data into the current object
     */
    fun Mapper(): ResponseFieldMapper<Address> {
      return ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): Address {
      return Address(
          __typename = reader.c(RESPONSE_FIELDS[0])!!
          ,
          fragments = Fragments.invoke(reader)
      )
    }
  }
}

  data class MobilePhone (
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String = "Core_PhoneNumber",
    /**
     * Phone number formatted in a more readable way
     */
    val formattedNumber: String?
  ) {


  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MobilePhone.__typename)
      // A null formattedNumber is passed through unchanged, the same way it was read.
      writer.writeString(RESPONSE_FIELDS[1], this@MobilePhone.formattedNumber)
    }
  }



  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
    )

    /**
     * Maps the reader data into the current object
     */
    fun Mapper(): ResponseFieldMapper<MobilePhone> {
      return ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): MobilePhone {
      // The __typename read uses !!, so a response without it throws, even though the constructor
      // has a default of Core_PhoneNumber.
      return MobilePhone(
          __typename = reader.c(RESPONSE_FIELDS[0])!!
          ,
          formattedNumber = reader.c(RESPONSE_FIELDS[1])
      )
    }
  }
}

  data class LandlinePhone (
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String = "Core_PhoneNumber",
    /**
     * Phone number formatted in a more readable way
     */
    val formattedNumber: String?
  ) {


  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LandlinePhone.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@LandlinePhone.formattedNumber)
    }
  }



  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
    )

    /**
     * Maps the reader data into the current object
     */
    fun Mapper(): ResponseFieldMapper<LandlinePhone> {
      return ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): LandlinePhone {
      // LandlinePhone has the same shape and field list as MobilePhone; a change to one type's
      // fields must be made in both RESPONSE_FIELDS arrays to keep them equal.
      return LandlinePhone(
          __typename = reader.c(RESPONSE_FIELDS[0])!!
          ,
          formattedNumber = reader.c(RESPONSE_FIELDS[1])
      )
    }
  }
}

}
