/*
 * Maps social network names between GraphQL raw strings and Kotlin constants, and each constant's
 * rawValue equals its own name.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * Social network type
 */
enum class Core_SocialNetworkEnum(
  override val rawValue: String
) : EnumValue {
  LINKEDIN("LINKEDIN"),
  TWITTER("TWITTER"),
  FACEBOOK("FACEBOOK"),
  SKYPE("SKYPE"),
  GOOGLEPLUS("GOOGLEPLUS"),
  YOUTUBE("YOUTUBE"),
  VIMEO("VIMEO"),
  VINE("VINE"),
  INSTAGRAM("INSTAGRAM"),
  PINTEREST("PINTEREST"),
  TUMBLR("TUMBLR"),
  FLICKR("FLICKR"),
  VIADEO("VIADEO"),
  SOUNDCLOUD("SOUNDCLOUD"),
  FOURSQUARE("FOURSQUARE"),
  GITHUB("GITHUB"),
  DRIBBBLE("DRIBBBLE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This is a case-sensitive linear search over values(), so a string that matches no rawValue,
     * such as "linkedin", yields UNKNOWN__ rather than the exception that valueOf would throw.
     */
    fun safeValueOf(rawValue: String): Core_SocialNetworkEnum = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
