/*
 * Holds a textual address together with its longitude and latitude.
 */
package app.home.items

data class Address(
    val address: String,
    val longitude: Float,
    val latitude: Float
)
