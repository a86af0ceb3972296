package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Each field defaults to j_2.c.a(), so a copy that sets only a few fields writes only those keys,
 * and the rest stay absent from the input.
 */
data class Core_UserInput(
  val firstName: j_2<String> = j_2.c.a(),
  val lastName: j_2<String> = j_2.c.a(),
  val email: j_2<String> = j_2.c.a(),
  val jobTitle: j_2<String> = j_2.c.a(),
  val secondJobTitle: j_2<String> = j_2.c.a(),
  val photoUrl: j_2<String> = j_2.c.a(),
  val logoUrl: j_2<String> = j_2.c.a(),
  val organization: j_2<String> = j_2.c.a(),
  val websiteUrl: j_2<String> = j_2.c.a(),
  val addresses: j_2<List<Core_AddressInput>> = j_2.c.a(),
  val phoneNumbers: j_2<List<Core_PhoneNumberInput>> = j_2.c.a(),
  val socialNetworks: j_2<List<Core_SocialNetworkInput>> = j_2.c.a(),
  val biography: j_2<String> = j_2.c.a(),
  val labels: j_2<List<String>> = j_2.c.a(),
  val interests: j_2<List<String>> = j_2.c.a(),
  val secondaryEmails: j_2<List<String>> = j_2.c.a(),
  val preferences: j_2<Core_UserPreferencesInput> = j_2.c.a(),
  val language: j_2<Core_LanguageEnum> = j_2.c.a(),
  val lookingFor: j_2<List<Core_MatchingLabelInput>> = j_2.c.a(),
  val lookingForTags: j_2<List<String>> = j_2.c.a()
) : k_2 {
  // Only fields whose input is defined (b) are written; their value (a) may still be null.
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
        if (firstName.b) {
          writer.f("firstName", firstName.a)
        }
        if (lastName.b) {
          writer.f("lastName", lastName.a)
        }
        if (email.b) {
          writer.f("email", email.a)
        }
        if (jobTitle.b) {
          writer.f("jobTitle", jobTitle.a)
        }
        if (secondJobTitle.b) {
          writer.f("secondJobTitle", secondJobTitle.a)
        }
        if (photoUrl.b) {
          writer.f("photoUrl", photoUrl.a)
        }
        if (logoUrl.b) {
          writer.f("logoUrl", logoUrl.a)
        }
        if (organization.b) {
          writer.f("organization", organization.a)
        }
        if (websiteUrl.b) {
          writer.f("websiteUrl", websiteUrl.a)
        }
        if (addresses.b) {
          // A defined but null list is written as null, which is not the same as leaving the key
          // out. The list writer is built only when a value is present.
          writer.e("addresses", if (addresses.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              // The !! cannot fail here, because this writer is created only after the null check
              // above. It is read again at write time, so the value it reads is the one current
              // then.
              for (addresses_Item in addresses.a!!) {
                // A null element is passed on as a null entry, so positions in the list are kept
                // rather than dropped.
                listItemWriter.c(addresses_Item?.marshaller())
              }
            }
          })
        }
        if (phoneNumbers.b) {
          writer.e("phoneNumbers", if (phoneNumbers.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (phoneNumbers_Item in phoneNumbers.a!!) {
                listItemWriter.c(phoneNumbers_Item?.marshaller())
              }
            }
          })
        }
        if (socialNetworks.b) {
          writer.e("socialNetworks", if (socialNetworks.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (socialNetworks_Item in socialNetworks.a!!) {
                listItemWriter.c(socialNetworks_Item?.marshaller())
              }
            }
          })
        }
        if (biography.b) {
          writer.f("biography", biography.a)
        }
        if (labels.b) {
          writer.e("labels", if (labels.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              // String lists write each item as it is, a null item included.
              labels.a!!.forEach { labels_Item ->
                listItemWriter.b(labels_Item)
              }
            }
          })
        }
        if (interests.b) {
          writer.e("interests", if (interests.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              interests.a!!.forEach { interests_Item ->
                listItemWriter.b(interests_Item)
              }
            }
          })
        }
        if (secondaryEmails.b) {
          writer.e("secondaryEmails", if (secondaryEmails.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              secondaryEmails.a!!.forEach { secondaryEmails_Item ->
                listItemWriter.b(secondaryEmails_Item)
              }
            }
          })
        }
        if (preferences.b) {
          // A nested input object is written through its own marshaller, which applies the same
          // defined-only rule to its fields.
          writer.c("preferences", preferences.a?.marshaller())
        }
        if (language.b) {
          // The enum is sent by its rawValue, not its Kotlin name. A null language gives null.
          writer.f("language", language.a?.rawValue)
        }
        if (lookingFor.b) {
          // lookingFor follows the same null-versus-absent handling as addresses.
          writer.e("lookingFor", if (lookingFor.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (lookingFor_Item in lookingFor.a!!) {
                listItemWriter.c(lookingFor_Item?.marshaller())
              }
            }
          })
        }
        if (lookingForTags.b) {
          writer.e("lookingForTags", if (lookingForTags.a == null) null else object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              lookingForTags.a!!.forEach { lookingForTags_Item ->
                listItemWriter.b(lookingForTags_Item)
              }
            }
          })
        }
    }
  }
}
