/*
 * Parses the Activity fragment of a node by passing the reader straight to the fragment type's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.dravono.apps.android.coreapi.fragment.Activity
import com.apollographql.apollo.api.internal.ResponseReader

object NodeFragmentsActivityReader : Function1<ResponseReader, Activity> {
  override fun invoke(reader: ResponseReader): Activity = reader.let {
    Activity.invoke(it)
  }
}
