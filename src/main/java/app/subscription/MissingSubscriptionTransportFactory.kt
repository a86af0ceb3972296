/*
 * Stands in when no subscription transport is configured. Both subscribe and unsubscribe always
 * throw IllegalStateException with a message explaining how to register a factory.
 */
package app.subscription

import graphql.BlackholeKt

class MissingSubscriptionTransportFactory : ActionDirections {
  private val message = "No `SubscriptionTransport.Factory` found, please add one to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`"

  override fun <T> subscribe(subscription: BlackholeKt<*, T, *>, callback: ActionDirections.ActionEventDetails<T>) {
    throw IllegalStateException(message)
  }

  override fun unsubscribe(subscription: BlackholeKt<*, *, *>) {
    throw IllegalStateException(message)
  }
}
