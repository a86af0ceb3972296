package com.quadarix.livesdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives what a subscription client reports: updates, state changes, (un)subscriptions and
 * errors.
 */
public interface SubscriptionClientListener
{
    void onError(MIError error);

    void onLiveUpdateReceived(MPLiveTopic topic, LiveUpdate update);

    void onSubscriptionClientStateChanged(SubscriptionClientState state);

    void onTopicSubscribed(MPLiveTopic topic);

    void onTopicSubscribeError(MIError error, MPLiveTopic topic);

    void onTopicUnsubscribed(MPLiveTopic topic);

    void onTopicUnsubscribeError(MIError error, MPLiveTopic topic);
}
