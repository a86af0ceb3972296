/*
 * Maps the API's document type enum onto four local kinds, each carrying the image resource id
 * that DocumentViewHolder shows as the row icon.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import com.dravono.apps.android.coreapi.type.Core_DocumentTypeEnum
import app.errors.ColorRes

enum class DocumentType(val icon: Int) {
    DOCUMENT(ColorRes.DOCUMENT_ICON),
    VIDEO(ColorRes.VIDEO_ICON),
    IMAGE(ColorRes.IMAGE_ICON),
    LINK(ColorRes.LINK_ICON);

    companion object DocumentTypeConverter {
        fun toDocumentType(type: Core_DocumentTypeEnum): DocumentType {
            // There is no else branch, so a new API value breaks compilation until it is mapped;
            // FILE and UNKNOWN__ both fall back to LINK.
            return when (type) {
                Core_DocumentTypeEnum.DOCUMENT -> DocumentType.DOCUMENT
                Core_DocumentTypeEnum.FILE -> DocumentType.LINK
                Core_DocumentTypeEnum.IMAGE -> DocumentType.IMAGE
                Core_DocumentTypeEnum.VIDEO -> DocumentType.VIDEO
                Core_DocumentTypeEnum.LINK -> DocumentType.LINK
                Core_DocumentTypeEnum.UNKNOWN__ -> DocumentType.LINK
            }
        }
    }
}
