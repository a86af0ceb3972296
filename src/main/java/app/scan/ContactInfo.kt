/*
 * Contact record with a required id and optional rating, note and tags.
 */
package app.scan

data class ContactInfo(val id: String, val rating: Double?, val note: String?, val tags: List<String>?)
