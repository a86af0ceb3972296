package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for creating an upload URL
 */
data class Core_CreateUploadUrlInput(
  val fileName: j_2<String> = j_2.c.a(),
  val mimeType: Any
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // Only a defined fileName is written; an absent one omits the key entirely, while a defined
      // null is sent explicitly.
      if (fileName.b) {
        writer.f("fileName", fileName.a as String?)
      }
      // mimeType is always written, serialised through the CORE_MIMETYPE custom type adapter.
      writer.b("mimeType", CustomType.CORE_MIMETYPE, mimeType)
    }
  }
}
