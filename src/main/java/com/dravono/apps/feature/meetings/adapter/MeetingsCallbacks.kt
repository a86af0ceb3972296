/*
 * Joins the meeting, participant and refresh listeners into one type.
 */
package com.dravono.apps.feature.meetings.adapter

interface MeetingsCallbacks : MeetingActionListener, ParticipantActionListener, MeetingsRefreshListener
