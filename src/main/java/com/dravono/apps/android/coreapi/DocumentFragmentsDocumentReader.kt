/*
 * Function object that builds the Document type imported from the fragment package, which is
 * distinct from ProgramQuery.Document, from a ResponseReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.Document

internal object DocumentFragmentsDocumentReader : Function1<ResponseReader, Document> {
  public override fun invoke(reader: ResponseReader): Document = Document.invoke(reader)
}
