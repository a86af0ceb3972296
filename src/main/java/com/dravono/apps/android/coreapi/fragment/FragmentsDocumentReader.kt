/*
 * Builds the package-level Document, not ExhibitorData.Document, from a ResponseReader by
 * delegating to Document's invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object FragmentsDocumentReader : Function1<ResponseReader, Document> {
  override operator fun invoke(reader: ResponseReader): Document = Document.invoke(reader)
}
