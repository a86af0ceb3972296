/*
 * Carries user preference flags as a GraphQL input object. Each of the ten boolean flags defaults
 * to absent. The marshaller walks the flags in declaration order and writes a key only for flags
 * the caller set. For example, Core_UserPreferencesInput(emailNewsletter =
 * Input.fromNullable(false)) sends just the emailNewsletter key.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_UserPreferencesInput (
  val hideConnections: Input<Boolean> = Input.absent(),
  val pushNewConnectionRequest: Input<Boolean> = Input.absent(),
  val pushNewConnection: Input<Boolean> = Input.absent(),
  val pushNewMeetingRequest: Input<Boolean> = Input.absent(),
  val pushChatNewMessage: Input<Boolean> = Input.absent(),
  val emailNewConnectionRequest: Input<Boolean> = Input.absent(),
  val emailNewsletter: Input<Boolean> = Input.absent(),
  val emailActivitiesReminder: Input<Boolean> = Input.absent(),
  val emailRequestsReminder: Input<Boolean> = Input.absent(),
  val hidePresenceStatus: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * The key names written here are string literals, so renaming a property does not change what
   * the server receives; each literal must stay matched to its schema field.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent flag produces no key, which is not the same as writing false; a defined null is
      // written as an explicit null.
      if (hideConnections.defined) {
        writer.writeBoolean("hideConnections", hideConnections.value)
      }
      if (pushNewConnectionRequest.defined) {
        writer.writeBoolean("pushNewConnectionRequest", pushNewConnectionRequest.value)
      }
      if (pushNewConnection.defined) {
        writer.writeBoolean("pushNewConnection", pushNewConnection.value)
      }
      if (pushNewMeetingRequest.defined) {
        writer.writeBoolean("pushNewMeetingRequest", pushNewMeetingRequest.value)
      }
      if (pushChatNewMessage.defined) {
        writer.writeBoolean("pushChatNewMessage", pushChatNewMessage.value)
      }
      if (emailNewConnectionRequest.defined) {
        writer.writeBoolean("emailNewConnectionRequest", emailNewConnectionRequest.value)
      }
      if (emailNewsletter.defined) {
        writer.writeBoolean("emailNewsletter", emailNewsletter.value)
      }
      if (emailActivitiesReminder.defined) {
        writer.writeBoolean("emailActivitiesReminder", emailActivitiesReminder.value)
      }
      if (emailRequestsReminder.defined) {
        writer.writeBoolean("emailRequestsReminder", emailRequestsReminder.value)
      }
      if (hidePresenceStatus.defined) {
        writer.writeBoolean("hidePresenceStatus", hidePresenceStatus.value)
      }
    }
  }
}
