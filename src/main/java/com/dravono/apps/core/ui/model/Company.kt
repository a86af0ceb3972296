/*
 * A serializable company record whose id falls back to an empty string when companyId is null. It
 * also has flags for whether the record exists and whether it has any displayable content.
 */
package com.dravono.apps.core.ui.model

import androidx.annotation.Keep
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable

@Keep
data class Company(
    val companyId: String?,
    val name: String?,
    val description: String?,
    val website: String?,
    val industry: String?,
    val logoUrl: String?,
    val size: String?,
    val tags: List<TextTag>?,
    val isAdmin : Boolean
) : Identifiable, Serializable {

    override val id: String get() = companyId.orEmpty()

    /**
     * The no-argument constructor yields a record that has isEmpty true and exists false, yet has
     * isAdmin true.
     */
    constructor() : this(
        companyId = null,
        name = null,
        description =  null,
        website =   null,
        industry =  null,
        logoUrl  =  null,
        size  =  null,
        tags  =  null,
        isAdmin = true
    )

    /**
     * This is computed once, at construction, from the constructor values; website and isAdmin are
     * not checked.
     */
    val isEmpty: Boolean = name.isNullOrBlank() && description.isNullOrBlank() && industry.isNullOrBlank() && logoUrl.isNullOrBlank() && size.isNullOrBlank() && tags.isNullOrEmpty()

    val exists: Boolean
        get() = companyId != null
}
