package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so FieldUnion reading can be passed as a lambda.
 */
internal object FieldUnionReader : Function1<o, FieldUnion> {
  override operator fun invoke(reader: o): FieldUnion = FieldUnion.invoke(reader)
}
