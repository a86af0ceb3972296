/*
 * Declares two callbacks without arguments, for refresh and retry.
 */
package com.dravono.apps.feature.meetings.adapter

interface MeetingsRefreshListener {

    fun onRefresh()

    fun onRetry()

}
