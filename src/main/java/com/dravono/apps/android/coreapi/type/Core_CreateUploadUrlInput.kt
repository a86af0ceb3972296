/*
 * Turns upload-URL request arguments into GraphQL input fields: Apollo obtains marshaller() and
 * calls marshal() with a writer.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for creating an upload URL
 */
data class Core_CreateUploadUrlInput(
  val fileName: Input<String> = Input.absent(),
  val mimeType: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent fileName is left out of the request rather than sent as null.
      if (fileName.defined) {
        writer.writeString("fileName", fileName.value)
      }
      // Written every time; the CORE_MIMETYPE mapping decides how the untyped value is encoded.
      writer.writeCustom("mimeType", CustomType.CORE_MIMETYPE, mimeType)
    }
  }
}
