package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Company
import preconditions.o

/**
 * Function form of the fragment Company parser, for callers that take a Function1.
 */
private object EventPersonQueryCompanyFragmentsCompanionInvoke1Company1 : Function1<o, Company> {
  override fun invoke(reader: o): Company = Company.invoke(reader)
}
