package com.quadarix.livesdk;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * A client that subscribes to live-data topics and reports updates and state changes to its
 * listener.
 */
public abstract class SubscriptionClient
{
    public abstract void connect(boolean reconnect) throws MqttException;

    public abstract void disconnect() throws MqttException;

    public abstract SubscriptionClientListener getSubscriptionListener();

    abstract boolean hasClient();

    public abstract boolean isConnected();

    public abstract void setSubscriptionListener(SubscriptionClientListener listener);

    public abstract void subscribeTopic(MPLiveTopic topic) throws MqttException;

    public abstract void unsubscribeTopic(MPLiveTopic topic) throws MqttException;
}
