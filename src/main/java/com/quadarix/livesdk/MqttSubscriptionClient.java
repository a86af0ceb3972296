/*
 * Connects to an MQTT broker with Paho's asynchronous client, subscribes and unsubscribes live
 * topics, and turns incoming messages into LiveTopic and LiveUpdate pairs for a
 * SubscriptionClientListener. connect creates the client and its message callback once, then
 * connects and blocks until the attempt finishes. subscribeTopic calls connect first when the
 * client is not connected. State changes and failures are reported to the listener, with errors
 * carried as MIError codes from 6000 to 6003. The client id and in-memory persistence are created
 * once in the constructor and reused for every connection.
 */
package com.quadarix.livesdk;

import android.os.Build;

import com.google.gson.Gson;
import com.quadarix.mapssdk.errors.MIError;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client for live data, built on the Paho MQTT client; listener callbacks may be
 * null-checked because the listener can be set at any time.
 */
public class MqttSubscriptionClient extends SubscriptionClient
{
    MqttSubscriptionClient()
    {
        persistence = new MemoryPersistence();
        // The id is generated once, so every reconnect of this instance presents the same client
        // id to the broker.
        clientId = MqttAsyncClient.generateClientId();
    }

    @Override
    public void connect(boolean reconnect) throws MqttException
    {
        // The client and its callback are created only on the first call, and later calls
        // reconnect the same client to the same URL.
        if (client == null)
        {
            client = new MqttAsyncClient( url, clientId, persistence );
            client.setCallback(new MqttCallback()
            {
                public void connectionLost(Throwable cause) {

                    if (listener != null)
                    {
                        listener.onError( new MIError( 6000, "Lost connection to server" ) );
                    }
                }

                public void messageArrived(String topic, MqttMessage message) {
                    try
                    {
                        // The payload is decoded with the platform default charset.
                        String data = new String( message.getPayload() );
                        LiveTopic liveTopic = new LiveTopic( topic );

                        LiveUpdate liveUpdate = new Gson().fromJson( data, LiveUpdate.class );

                        // For the "ciscodna" dataset the same payload is parsed again as a
                        // CiscoDNAEntry, and the generic update is replaced by one built from that
                        // entry.
                        if ( liveTopic.getDataset().equals( "ciscodna" ) )
                        {
                            CiscoDNAEntry ciscoDNAEntry = new Gson().fromJson( data, CiscoDNAEntry.class );
                            liveUpdate = new LiveUpdate( ciscoDNAEntry );
                        }

                        if ( listener != null )
                        {
                            listener.onLiveUpdateReceived( liveTopic, liveUpdate );
                        }

                    } catch (Exception e) {
                        // Any failure while decoding a message is logged and the message is
                        // dropped. Under Paho, an exception thrown from messageArrived would shut
                        // the client down.
                        e.printStackTrace();
                    }
                }

                public void deliveryComplete(IMqttDeliveryToken token) {}

            });
        }

        MqttConnectOptions options = new MqttConnectOptions();
        // On API level 21 and below, an explicit SSL socket factory is set, along with a hostname
        // verifier that delegates to HttpsURLConnection's default verifier.
        if ( Build.VERSION.SDK_INT <= 21 )
        {
            options.setSocketFactory( createSocketFactory() );
            options.setSSLHostnameVerifier( (hostname, session) -> acceptAnyHostname(hostname,session) );
        }
        // subscribeTopic passes false, so a connection opened implicitly by a subscribe does not
        // reconnect automatically.
        options.setAutomaticReconnect( reconnect );
        options.setMaxInflight( 2000 );
        // With a clean session the broker keeps no subscriptions between connections, so topics
        // have to be subscribed again after any new connection. The connection timeout is in
        // seconds.
        options.setCleanSession( true );
        options.setConnectionTimeout( 10 );

        if ( listener != null )
        {
            listener.onSubscriptionClientStateChanged( SubscriptionClientState.CONNECTING );
        }

        // The trailing waitForCompletion() call on the connect token runs before subscribe continues in
        // subscribeTopic.
        client.connect( options, null, new IMqttActionListener()
        {
            @Override
            public void onSuccess( IMqttToken iMqttToken )
            {
                if (listener != null)
                {
                    listener.onSubscriptionClientStateChanged( SubscriptionClientState.CONNECTED );
                }
            }

            // The listener first gets DISCONNECTED and then error 6001. After that, the waiting
            // call in connect throws the MqttException back to its caller.
            @Override
            public void onFailure( IMqttToken iMqttToken, Throwable throwable )
            {
                if (listener != null)
                {
                    listener.onSubscriptionClientStateChanged( SubscriptionClientState.DISCONNECTED );
                }

                if (listener != null)
                {
                    listener.onError( new MIError( 6001, "Failed to disconnect to server" ) );
                }
            }
        }).waitForCompletion();
    }

    @Override
    public void disconnect() throws MqttException
    {
        // When the client is not connected, nothing happens and the listener receives no state
        // change.
        if ( client.isConnected() )
        {
            if ( listener != null )
            {
                listener.onSubscriptionClientStateChanged( SubscriptionClientState.DISCONNECTING );
            }

            // The first argument is Paho's quiesce timeout in milliseconds, so outstanding work
            // gets 1 ms before the disconnect goes ahead.
            client.disconnect( 1, null, new IMqttActionListener()
            {
                @Override
                public void onSuccess( IMqttToken asyncActionToken )
                {
                    if (listener != null)
                    {
                        listener.onSubscriptionClientStateChanged( SubscriptionClientState.DISCONNECTED );
                    }
                }

                @Override
                public void onFailure( IMqttToken asyncActionToken, Throwable throwable )
                {
                    if (listener != null)
                    {
                        listener.onError( new MIError( 6001, "Failed to disconnect to server" ) );
                    }
                }

            }).waitForCompletion();
        }
    }

    @Override
    public SubscriptionClientListener getSubscriptionListener()
    {
        return listener;
    }

    @Override
    boolean hasClient ()
    {
        return client != null;
    }

    @Override
    public boolean isConnected()
    {
        // The client is null until the first connect.
        if ( client == null )
        {
            return false;
        }

        return client.isConnected();
    }

    @Override
    public void setSubscriptionListener( SubscriptionClientListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void subscribeTopic( MPLiveTopic topic ) throws MqttException
    {
        if ( !isConnected() )
        {
            connect( false );
        }

        // Unlike connect, the subscribe call is not waited on; success or error 6002 reaches the
        // listener asynchronously. QoS 1 delivers at least once, so the same message can arrive
        // more than once.
        client.subscribe( topic.topicString(), qos, null, new IMqttActionListener()
        {
            @Override
            public void onSuccess( IMqttToken asyncActionToken )
            {
                if (listener != null)
                {
                    listener.onTopicSubscribed( topic );
                }
            }

            @Override
            public void onFailure( IMqttToken asyncActionToken, Throwable throwable )
            {
                if (listener != null)
                {
                    listener.onTopicSubscribeError( new MIError( 6002, String.format( "Unable to subscribe to topic '%s'", topic.topicString() ) ), topic );
                }
            }
        });
    }

    @Override
    public void unsubscribeTopic( MPLiveTopic topic ) throws MqttException
    {
        // The result is reported asynchronously, with error 6003 on failure.
        client.unsubscribe( topic.topicString(), null, new IMqttActionListener()
        {
            @Override
            public void onSuccess( IMqttToken asyncActionToken )
            {
                if (listener != null)
                {
                    listener.onTopicUnsubscribed(topic);
                }
            }

            @Override
            public void onFailure( IMqttToken asyncActionToken, Throwable throwable )
            {
                if (listener != null)
                {
                    listener.onTopicUnsubscribeError( new MIError( 6003, String.format( "Unable to unsubscribe to topic '%s'", topic.topicString() ) ), topic );
                }
            }
        } );
    }

    private MemoryPersistence persistence;
    SubscriptionClientListener listener;
    private MqttAsyncClient client;

    // The system property points the client at another broker (e.g. one on this machine).
    private final String url = System.getProperty("quadarix.livedata.mq", "ssl://livedata-mq.example:8883");
    private final String protocol = "mqtt";
    private final int qos = 1;
    private final String clientId;

    private SSLSocketFactory createSocketFactory()
    {
        try {
            // Passing null key and trust managers makes the context use the installed default
            // managers.
            SSLContext sc = SSLContext.getInstance( "SSL" );
            sc.init( null, null, new SecureRandom() );
            return sc.getSocketFactory();
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    }

    private static boolean acceptAnyHostname( String hostname, SSLSession session )
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify( hostname, session );
    }
}
