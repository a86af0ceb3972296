/*
 * Builds a person input object for Apollo GraphQL requests and turns it into wire fields through
 * InputFieldWriter. Each property is wrapped in Input, and marshal writes a field only when that
 * wrapper is defined. As a result, absent properties are left out entirely, while defined null
 * values are written as explicit nulls. Plain strings go through writeString. The address, phone
 * number and social network lists hand each element to that element's own marshaller, and the
 * string lists write their items directly. Fields are emitted in declaration order.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Every property defaults to Input.absent(), so an instance that sets only email marshals to a
 * single "email" field.
 */
data class Core_PersonInput(
  val firstName: Input<String?> = Input.absent(),
  val lastName: Input<String?> = Input.absent(),
  val email: Input<String?> = Input.absent(),
  val jobTitle: Input<String?> = Input.absent(),
  val secondJobTitle: Input<String?> = Input.absent(),
  val photoUrl: Input<String?> = Input.absent(),
  val logoUrl: Input<String?> = Input.absent(),
  val organization: Input<String?> = Input.absent(),
  val websiteUrl: Input<String?> = Input.absent(),
  val addresses: Input<List<Core_AddressInput>?> = Input.absent(),
  val phoneNumbers: Input<List<Core_PhoneNumberInput>?> = Input.absent(),
  val socialNetworks: Input<List<Core_SocialNetworkInput>?> = Input.absent(),
  val biography: Input<String?> = Input.absent(),
  val labels: Input<List<String>?> = Input.absent(),
  val interests: Input<List<String>?> = Input.absent()
) : InputType {
  /**
   * A new anonymous marshaller is created on each call, and it reads the current property values
   * only when marshal runs.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      // field "b" tells whether the input is defined, "a" holds its value
      if (firstName.defined) {
        // Input.defined separates "not sent" from "sent as null". An absent firstName skips this
        // block, while a defined null value still writes firstName with a null value.
        writer.writeString("firstName", firstName.value)
      }
      if (lastName.defined) {
        writer.writeString("lastName", lastName.value)
      }
      if (email.defined) {
        writer.writeString("email", email.value)
      }
      if (jobTitle.defined) {
        writer.writeString("jobTitle", jobTitle.value)
      }
      if (secondJobTitle.defined) {
        writer.writeString("secondJobTitle", secondJobTitle.value)
      }
      if (photoUrl.defined) {
        writer.writeString("photoUrl", photoUrl.value)
      }
      if (logoUrl.defined) {
        writer.writeString("logoUrl", logoUrl.value)
      }
      if (organization.defined) {
        writer.writeString("organization", organization.value)
      }
      if (websiteUrl.defined) {
        writer.writeString("websiteUrl", websiteUrl.value)
      }
      if (addresses.defined) {
        // When the flag is set but the list is null, writer.writeList receives null, not an empty list; an
        // empty list still writes an empty array.
        writer.writeList("addresses", addresses.value?.let { value -> object : InputFieldWriter.ListWriter {
          @Throws(IOException::class)
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // Each address is written as a nested object by its own marshaller, and list order is
            // kept.
            value.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        } })
      }
      if (phoneNumbers.defined) {
        // The same rule as for addresses holds here: a defined null list is passed as null, and an
        // empty list writes an empty array.
        writer.writeList("phoneNumbers", phoneNumbers.value?.let { value -> object : InputFieldWriter.ListWriter {
          @Throws(IOException::class)
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        } })
      }
      if (socialNetworks.defined) {
        writer.writeList("socialNetworks", socialNetworks.value?.let { value -> object : InputFieldWriter.ListWriter {
          @Throws(IOException::class)
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        } })
      }
      // biography comes after the list fields because writing follows declaration order, not field
      // type.
      if (biography.defined) {
        writer.writeString("biography", biography.value)
      }
      if (labels.defined) {
        // String lists pass each item straight to listItemWriter.writeString instead of through a nested
        // marshaller.
        writer.writeList("labels", labels.value?.let { value -> object : InputFieldWriter.ListWriter {
          @Throws(IOException::class)
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // Items are non-null Strings, so only the list itself can be null, never one of its
            // entries.
            value.forEach { item -> listItemWriter.writeString(item) }
          }
        } })
      }
      if (interests.defined) {
        writer.writeList("interests", interests.value?.let { value -> object : InputFieldWriter.ListWriter {
          @Throws(IOException::class)
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // interests uses the same direct string writing as labels, with no nested marshaller.
            value.forEach { item -> listItemWriter.writeString(item) }
          }
        } })
      }
    }
  }
}
