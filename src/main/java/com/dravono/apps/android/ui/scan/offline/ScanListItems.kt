package com.dravono.apps.android.ui.scan.offline

import app.contacts2.Person
import app.scan.OfflineScan

/**
 * A row of a person that a synchronized scan was turned into.
 */
data class ContactItem(val person: Person) : ListItem()

/**
 * A row of a scan that is still waiting to be synchronized.
 */
data class OfflineScanWrapper(val offlineScan: OfflineScan) : ListItem()
