/*
 * Export screen state: a loading flag, then a calendar link, a PDF link or an error message.
 */
package com.dravono.apps.feature.myvisits.export

import com.dravono.apps.core.ui.base.ViewState

data class ExportMyVisitsViewState(
  val isLoading: Boolean = false,
  val calendarUrl: String? = null,
  val myVisitsPdfUrl: String? = null,
  override val errorMessage: String? = null,
) : ViewState
