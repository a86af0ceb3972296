/*
 * Holds the join screen's state; the defaults describe an idle screen. Only a join response fills
 * `eventId` and `communityId`.
 */
package com.dravono.apps.feature.community.event.join

import com.dravono.apps.core.ui.base.ViewState

internal data class JoinViewState(
    val isMagicLinkLoading: Boolean = false,
    val isJoinCodeLoading: Boolean = false,
    val message: String? = null,
    override val errorMessage: String? = null,
    val eventId: String? = null,
    val communityId: String? = null
) : ViewState
