/*
 * Turns a user record into a GraphQL input object for Apollo by holding each field as an Apollo
 * Input and writing it through an InputFieldMarshaller. A caller builds Core_UserInput, and Apollo
 * later calls marshaller().marshal(writer) to serialize it. Plain strings go straight to the
 * writer. The enum is sent as its raw value, the preferences object through its own marshaller,
 * and each list through a ListWriter that writes its items one by one. Nested address, phone,
 * social network and matching label inputs recurse into their own marshallers.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each field defaults to Input.absent(), so a copy that sets only a few fields writes only those keys,
 * and the rest stay absent from the input.
 */
data class Core_UserInput(
  val firstName: Input<String> = Input.absent(),
  val lastName: Input<String> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val jobTitle: Input<String> = Input.absent(),
  val secondJobTitle: Input<String> = Input.absent(),
  val photoUrl: Input<String> = Input.absent(),
  val logoUrl: Input<String> = Input.absent(),
  val organization: Input<String> = Input.absent(),
  val websiteUrl: Input<String> = Input.absent(),
  val addresses: Input<List<Core_AddressInput>> = Input.absent(),
  val phoneNumbers: Input<List<Core_PhoneNumberInput>> = Input.absent(),
  val socialNetworks: Input<List<Core_SocialNetworkInput>> = Input.absent(),
  val biography: Input<String> = Input.absent(),
  val labels: Input<List<String>> = Input.absent(),
  val interests: Input<List<String>> = Input.absent(),
  val secondaryEmails: Input<List<String>> = Input.absent(),
  val preferences: Input<Core_UserPreferencesInput> = Input.absent(),
  val language: Input<Core_LanguageEnum> = Input.absent(),
  val lookingFor: Input<List<Core_MatchingLabelInput>> = Input.absent(),
  val lookingForTags: Input<List<String>> = Input.absent()
) : InputType {
  // Only fields whose input is defined (b) are written; their value (a) may still be null.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Fields are visited in declaration order, so keys are written in that order. Each defined
    // check separates an absent Input, which is skipped entirely, from a defined Input holding
    // null, which still writes the key with a null value.
    override fun marshal(writer: InputFieldWriter) {
        if (firstName.defined) {
          // The value passed here may be null. A defined firstName with no value therefore sends
          // "firstName": null, which is not the same as leaving the key out.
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
          // The ListWriter is created only when the list itself is non-null. A null list writes
          // the key as null, and an empty list writes the key with zero items.
          writer.writeList("addresses", if (addresses.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // The !! is reached only after the check above found a value. The writer calls
              // write() later and reads addresses.value at that point.
              for (addresses_Item in addresses.value!!) {
                // Each address serializes itself as a nested object through its own marshaller. A
                // null element passes a null marshaller to writeObject.
                listItemWriter.writeObject(addresses_Item?.marshaller())
              }
            }
          })
        }
        if (phoneNumbers.defined) {
          writer.writeList("phoneNumbers", if (phoneNumbers.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Same pattern as addresses: each phone number item writes its nested object, or
              // null for a null element.
              for (phoneNumbers_Item in phoneNumbers.value!!) {
                listItemWriter.writeObject(phoneNumbers_Item?.marshaller())
              }
            }
          })
        }
        if (socialNetworks.defined) {
          writer.writeList("socialNetworks", if (socialNetworks.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Same nested-object pattern for social network items.
              for (socialNetworks_Item in socialNetworks.value!!) {
                listItemWriter.writeObject(socialNetworks_Item?.marshaller())
              }
            }
          })
        }
        if (biography.defined) {
          writer.writeString("biography", biography.value)
        }
        if (labels.defined) {
          writer.writeList("labels", if (labels.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // String lists are written item by item with writeString, so the element order of
              // labels is kept in the output.
              labels.value!!.forEach { labels_Item ->
                listItemWriter.writeString(labels_Item)
              }
            }
          })
        }
        if (interests.defined) {
          writer.writeList("interests", if (interests.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Interests follow the same string-list pattern as labels.
              interests.value!!.forEach { interests_Item ->
                listItemWriter.writeString(interests_Item)
              }
            }
          })
        }
        if (secondaryEmails.defined) {
          writer.writeList("secondaryEmails", if (secondaryEmails.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Secondary emails follow the same string-list pattern.
              secondaryEmails.value!!.forEach { secondaryEmails_Item ->
                listItemWriter.writeString(secondaryEmails_Item)
              }
            }
          })
        }
        if (preferences.defined) {
          // Preferences is a single nested object rather than a list. A defined null value writes
          // the key with a null object.
          writer.writeObject("preferences", preferences.value?.marshaller())
        }
        if (language.defined) {
          // The enum is sent as its rawValue string, not as the Kotlin constant name. A defined
          // null language writes null.
          writer.writeString("language", language.value?.rawValue)
        }
        if (lookingFor.defined) {
          writer.writeList("lookingFor", if (lookingFor.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Each matching label item writes its own nested object, with the same null handling
              // as addresses.
              for (lookingFor_Item in lookingFor.value!!) {
                listItemWriter.writeObject(lookingFor_Item?.marshaller())
              }
            }
          })
        }
        if (lookingForTags.defined) {
          writer.writeList("lookingForTags", if (lookingForTags.value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // This is the last field written, and it uses the string-list pattern for
              // lookingForTags.
              lookingForTags.value!!.forEach { lookingForTags_Item ->
                listItemWriter.writeString(lookingForTags_Item)
              }
            }
          })
        }
    }
  }
}
