package com.dravono.apps.feature.bravano

/**
 * The kinds of an exhibitor's contacts, with their icons.
 */
enum class ContactType(val icon: Int) {
    PHONE(R.drawable.ic_phone),
    WEBSITE(R.drawable.link_icon),
    ADDRESS(R.drawable.ic_location)
}
