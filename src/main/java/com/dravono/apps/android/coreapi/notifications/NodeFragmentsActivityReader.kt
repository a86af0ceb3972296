package com.dravono.apps.android.coreapi.notifications

import com.dravono.apps.android.coreapi.fragment.Activity
import preconditions.o

/**
 * Reads the Activity fragment fields from the same Node reader.
 */
object NodeFragmentsActivityReader : Function1<o, Activity> {
  override fun invoke(reader: o): Activity = reader.let {
    Activity.invoke(it)
  }
}
