package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2
import java.io.IOException

/**
 * Each field is sent only when its wrapper's flag is set, so an unset field is left out of the
 * input entirely, while a set field whose value is null is still written.
 */
data class Core_PersonInput(
  val firstName: c3.j_2<String?> = c3.j_2.c.a(),
  val lastName: c3.j_2<String?> = c3.j_2.c.a(),
  val email: c3.j_2<String?> = c3.j_2.c.a(),
  val jobTitle: c3.j_2<String?> = c3.j_2.c.a(),
  val secondJobTitle: c3.j_2<String?> = c3.j_2.c.a(),
  val photoUrl: c3.j_2<String?> = c3.j_2.c.a(),
  val logoUrl: c3.j_2<String?> = c3.j_2.c.a(),
  val organization: c3.j_2<String?> = c3.j_2.c.a(),
  val websiteUrl: c3.j_2<String?> = c3.j_2.c.a(),
  val addresses: c3.j_2<List<Core_AddressInput>?> = c3.j_2.c.a(),
  val phoneNumbers: c3.j_2<List<Core_PhoneNumberInput>?> = c3.j_2.c.a(),
  val socialNetworks: c3.j_2<List<Core_SocialNetworkInput>?> = c3.j_2.c.a(),
  val biography: c3.j_2<String?> = c3.j_2.c.a(),
  val labels: c3.j_2<List<String>?> = c3.j_2.c.a(),
  val interests: c3.j_2<List<String>?> = c3.j_2.c.a()
) : c3.k_2 {
  /**
   * A new marshaller is built on every call and reads the fields when marshal runs, so the fields
   * are written in declaration order.
   */
  override fun marshaller(): e3.f_2 = object : e3.f_2 {
    @Throws(IOException::class)
    override fun marshal(writer: e3.g_2) {
      // field "b" tells whether the input is defined, "a" holds its value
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
        // When the flag is set but the list is null, writer.e receives null, not an empty list; an
        // empty list still writes an empty array.
        writer.e("addresses", addresses.a?.let { value -> object : e3.g_2.c_2 {
          @Throws(IOException::class)
          override fun write(listItemWriter: e3.g_2.b_2) {
            // Items are written in list order, each through its own marshaller, and duplicates are
            // kept.
            value.forEach { item -> listItemWriter.c(item.marshaller()) }
          }
        } })
      }
      if (phoneNumbers.b) {
        writer.e("phoneNumbers", phoneNumbers.a?.let { value -> object : e3.g_2.c_2 {
          @Throws(IOException::class)
          override fun write(listItemWriter: e3.g_2.b_2) {
            value.forEach { item -> listItemWriter.c(item.marshaller()) }
          }
        } })
      }
      if (socialNetworks.b) {
        writer.e("socialNetworks", socialNetworks.a?.let { value -> object : e3.g_2.c_2 {
          @Throws(IOException::class)
          override fun write(listItemWriter: e3.g_2.b_2) {
            value.forEach { item -> listItemWriter.c(item.marshaller()) }
          }
        } })
      }
      if (biography.b) {
        writer.f("biography", biography.a)
      }
      if (labels.b) {
        // String lists pass each item straight to listItemWriter.b instead of through a nested
        // marshaller.
        writer.e("labels", labels.a?.let { value -> object : e3.g_2.c_2 {
          @Throws(IOException::class)
          override fun write(listItemWriter: e3.g_2.b_2) {
            value.forEach { item -> listItemWriter.b(item) }
          }
        } })
      }
      if (interests.b) {
        writer.e("interests", interests.a?.let { value -> object : e3.g_2.c_2 {
          @Throws(IOException::class)
          override fun write(listItemWriter: e3.g_2.b_2) {
            value.forEach { item -> listItemWriter.b(item) }
          }
        } })
      }
    }
  }
}
