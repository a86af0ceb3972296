/*
 * Singleton list entry the adapter shows as a shimmer placeholder row.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

object LoadingItem : MeetingListItem()
