/*
 * Marker type for contact list entries; it only adds Serializable.
 */
package app.contacts

import java.io.Serializable

interface ListItem : Serializable
