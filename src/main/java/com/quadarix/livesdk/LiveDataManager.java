/*
 * Keeps one process-wide manager for live data. It asks a LiveDataClient which domains are active,
 * keeps MQTT topic subscriptions through a SubscriptionClient, and forwards each update to the
 * listener last set. initialize must run before getInstance returns anything but null. Topic and
 * app-state work is queued on one worker, and subscribedTopics records which topics to restore.
 */
package com.quadarix.livesdk;

import android.content.Context;

import com.quadarix.mapssdk.dbglog;
import com.quadarix.mapssdk.errors.MIError;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live data of the SDK: which live data domains are active, and the subscriptions to live
 * topics over MQTT, whose updates go to one listener. Subscribing and unsubscribing run on a
 * worker thread, since the client waits for the server.
 */
public class LiveDataManager {
    static final String TAG = "LiveDataManager";
    /**
     * Created by initialize and null until then; all access goes through synchronized static
     * methods.
     */
    private static LiveDataManager instance;

    private final LiveDataClient liveDataClient = new LiveDataClient();
    private final SubscriptionClient subscriptionClient = new MqttSubscriptionClient();
    /**
     * A single thread, so queued tasks never overlap and connect, subscribe and disconnect run in
     * the order they were called.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Topics whose subscribeTopic call returned without an exception, kept without duplicates and
     * read back to resubscribe in the foreground.
     */
    private final List<MPLiveTopic> subscribedTopics = new ArrayList<>();
    private OnReceivedLiveUpdateListener updateListener;

    public static synchronized void initialize(Context context) {
        // Later calls keep the existing instance.
        if (instance == null) {
            instance = new LiveDataManager();
        }
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized LiveDataManager getInstance() {
        return instance;
    }

    private LiveDataManager() {
        subscriptionClient.setSubscriptionListener(new SubscriptionClientListener() {
            @Override
            public void onError(MIError error) {
                dbglog.LogW(TAG, "Live data error: " + error.message);
            }

            @Override
            public void onLiveUpdateReceived(MPLiveTopic topic, LiveUpdate update) {
                // Read into a local once, so a listener cleared on another thread between the
                // check and the call can't make the call hit null.
                OnReceivedLiveUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onLiveUpdateReceived(topic, update);
                }
            }

            @Override
            public void onSubscriptionClientStateChanged(SubscriptionClientState state) {
            }

            @Override
            public void onTopicSubscribed(MPLiveTopic topic) {
            }

            @Override
            public void onTopicSubscribeError(MIError error, MPLiveTopic topic) {
                dbglog.LogW(TAG, "Can't subscribe to " + topic + ": " + error.message);
            }

            @Override
            public void onTopicUnsubscribed(MPLiveTopic topic) {
            }

            @Override
            public void onTopicUnsubscribeError(MIError error, MPLiveTopic topic) {
                dbglog.LogW(TAG, "Can't unsubscribe from " + topic + ": " + error.message);
            }
        });
    }

    public void setOnReceivedLiveUpdateListener(OnReceivedLiveUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Asks the live data service which domains are active; the listener gets null on failure.
     */
    public void getActiveLiveData(OnActiveLiveDataResultListener listener) {
        liveDataClient.requestActiveLiveData(listener);
    }

    public void subscribeTopics(List<MPLiveTopic> topics) {
        // Copied so that changes the caller makes to its list after this call don't reach the
        // queued task.
        List<MPLiveTopic> toAdd = new ArrayList<>(topics);
        worker.execute(() -> {
            for (MPLiveTopic topic : toAdd) {
                subscribe(topic);
            }
        });
    }

    public void unsubscribeTopic(MPLiveTopic topic) {
        worker.execute(() -> {
            synchronized (subscribedTopics) {
                // Topics not recorded as subscribed are ignored, so unsubscribing twice or
                // unsubscribing an unknown topic does nothing.
                if (!subscribedTopics.remove(topic)) {
                    return;
                }
            }
            try {
                // When disconnected, only the record is dropped, and the topic will then not be
                // restored in the foreground.
                if (subscriptionClient.isConnected()) {
                    subscriptionClient.unsubscribeTopic(topic);
                }
            } catch (MqttException e) {
                dbglog.LogW(TAG, "Can't unsubscribe from " + topic + ": " + e.getMessage());
            }
        });
    }

    /**
     * Back in the foreground the topics are subscribed again; in the background the connection
     * is closed.
     */
    public void onApplicationStateChanged(boolean foreground) {
        worker.execute(() -> {
            try {
                if (foreground) {
                    List<MPLiveTopic> topics;
                    synchronized (subscribedTopics) {
                        // Copied under the lock so the loop iterates a snapshot, while subscribe
                        // takes the lock itself for each topic.
                        topics = new ArrayList<>(subscribedTopics);
                    }
                    for (MPLiveTopic topic : topics) {
                        subscribe(topic);
                    }
                } else if (subscriptionClient.isConnected()) {
                    // Going to the background closes the connection but keeps subscribedTopics, so
                    // the next foreground call reconnects and resubscribes each of them.
                    subscriptionClient.disconnect();
                }
            } catch (MqttException e) {
                dbglog.LogW(TAG, "Live data connection: " + e.getMessage());
            }
        });
    }

    private void subscribe(MPLiveTopic topic) {
        try {
            // Connects on the first subscription, or again after a background disconnect.
            if (!subscriptionClient.isConnected()) {
                subscriptionClient.connect(true);
            }
            subscriptionClient.subscribeTopic(topic);
            synchronized (subscribedTopics) {
                // Foreground resubscription passes topics already in the list, so this check keeps
                // it free of duplicates; if subscribeTopic throws, the topic is not recorded.
                if (!subscribedTopics.contains(topic)) {
                    subscribedTopics.add(topic);
                }
            }
        } catch (MqttException e) {
            dbglog.LogW(TAG, "Can't subscribe to " + topic + ": " + e.getMessage());
        }
    }
}
