package com.quadarix.livesdk;

import android.os.Build;

import com.google.gson.Gson;
import com.quadarix.mapssdk.errors.MIError;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import jf.c_2;
import jf.e_2;
import jf.f_2;
import jf.g_2;
import jf.i_2;
import jf.k_2;
import jf.m_2;
import jf.n_2;

/**
 * MQTT client for live data, built on the jf client library; listener callbacks may be
 * null-checked because the listener can be set at any time.
 */
public class MqttSubscriptionClient extends SubscriptionClient
{
    MqttSubscriptionClient()
    {
        persistence = new pf.a_2();
        clientId = i_2.c();
    }

    @Override
    public void connect(boolean reconnect) throws m_2
    {
        // The client and its callback are created once; later calls reuse the same client with
        // fresh options.
        if (client == null)
        {
            client = new f_2( url, clientId, persistence );
            client.Q0(new g_2()
            {
                public void connectionLost(Throwable cause) {

                    if (listener != null)
                    {
                        listener.onError( new MIError( 6000, "Lost connection to server" ) );
                    }
                }

                public void messageArrived(String topic, n_2 message) {
                    try
                    {
                        String data = new String( message.b() );
                        LiveTopic liveTopic = new LiveTopic( topic );

                        LiveUpdate liveUpdate = new Gson().fromJson( data, LiveUpdate.class );

                        // This dataset carries a different payload shape, so the same payload is
                        // decoded again as that entry type and replaces the generic update.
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
                        // A malformed message is only logged, so one bad payload does not drop the
                        // subscription.
                        e.printStackTrace();
                    }
                }

                public void deliveryComplete(c_2 token) {}

            });
        }

        k_2 options = new k_2();
        // On API 21 and below the socket factory and hostname verifier are set explicitly; the
        // verifier defers to the platform default.
        if ( Build.VERSION.SDK_INT <= 21 )
        {
            options.y( createSocketFactory() );
            options.x( (hostname, session) -> acceptAnyHostname(hostname,session) );
        }
        options.t( reconnect );
        options.v( 2000 );
        options.s( true );
        options.u( 10 );

        if ( listener != null )
        {
            listener.onSubscriptionClientStateChanged( SubscriptionClientState.CONNECTING );
        }

        // The trailing c() call on the connect token runs before subscribe continues in
        // subscribeTopic.
        client.t0( options, null, new jf.a_2()
        {
            @Override
            public void onSuccess( e_2 iMqttToken )
            {
                if (listener != null)
                {
                    listener.onSubscriptionClientStateChanged( SubscriptionClientState.CONNECTED );
                }
            }

            @Override
            public void onFailure( e_2 iMqttToken, Throwable throwable )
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
        }).c();
    }

    @Override
    public void disconnect() throws m_2
    {
        // Throws NullPointerException if called before any connect has created the client.
        if ( client.O0() )
        {
            if ( listener != null )
            {
                listener.onSubscriptionClientStateChanged( SubscriptionClientState.DISCONNECTING );
            }

            client.z0( 1, null, new jf.a_2()
            {
                @Override
                public void onSuccess( e_2 asyncActionToken )
                {
                    if (listener != null)
                    {
                        listener.onSubscriptionClientStateChanged( SubscriptionClientState.DISCONNECTED );
                    }
                }

                @Override
                public void onFailure( e_2 asyncActionToken, Throwable throwable )
                {
                    if (listener != null)
                    {
                        listener.onError( new MIError( 6001, "Failed to disconnect to server" ) );
                    }
                }

            }).c();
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
        if ( client == null )
        {
            return false;
        }

        return client.O0();
    }

    @Override
    public void setSubscriptionListener( SubscriptionClientListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void subscribeTopic( MPLiveTopic topic ) throws m_2
    {
        // Connects without automatic reconnect when needed; the subscribe request is issued even
        // if that connection later fails.
        if ( !isConnected() )
        {
            connect( false );
        }

        client.Z0( topic.topicString(), qos, null, new jf.a_2()
        {
            @Override
            public void onSuccess( e_2 asyncActionToken )
            {
                if (listener != null)
                {
                    listener.onTopicSubscribed( topic );
                }
            }

            @Override
            public void onFailure( e_2 asyncActionToken, Throwable throwable )
            {
                if (listener != null)
                {
                    listener.onTopicSubscribeError( new MIError( 6002, String.format( "Unable to subscribe to topic '%s'", topic.topicString() ) ), topic );
                }
            }
        });
    }

    @Override
    public void unsubscribeTopic( MPLiveTopic topic ) throws m_2
    {
        client.p1( topic.topicString(), null, new jf.a_2()
        {
            @Override
            public void onSuccess( e_2 asyncActionToken )
            {
                if (listener != null)
                {
                    listener.onTopicUnsubscribed(topic);
                }
            }

            @Override
            public void onFailure( e_2 asyncActionToken, Throwable throwable )
            {
                if (listener != null)
                {
                    listener.onTopicUnsubscribeError( new MIError( 6003, String.format( "Unable to unsubscribe to topic '%s'", topic.topicString() ) ), topic );
                }
            }
        } );
    }

    private pf.a_2 persistence;
    SubscriptionClientListener listener;
    private f_2 client;

    private final String url = "ssl://livedata-mq.example:8883";
    private final String protocol = "mqtt";
    /**
     * QoS 1: each message is delivered at least once, so listeners may see duplicates.
     */
    private final int qos = 1;
    private final String clientId;

    private SSLSocketFactory createSocketFactory()
    {
        try {
            // The default key managers, trust managers and a new SecureRandom are used.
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
