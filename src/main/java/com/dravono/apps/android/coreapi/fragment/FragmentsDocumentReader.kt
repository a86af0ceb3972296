package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so Document reading can be passed as a lambda.
 */
internal object FragmentsDocumentReader : Function1<o, Document> {
  override operator fun invoke(reader: o): Document = Document.invoke(reader)
}
