/*
 * Exposes Company fragment parsing as a stateless Function1 object that forwards the
 * ResponseReader to Company.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Company
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryCompanyFragmentsCompanionInvoke1Company1 : Function1<ResponseReader, Company> {
  override fun invoke(reader: ResponseReader): Company = Company.invoke(reader)
}
