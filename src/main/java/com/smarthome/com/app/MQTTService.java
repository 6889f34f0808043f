/*
 * Keeps one MQTT connection to a broker alive while the app runs, and turns incoming messages and
 * connection changes into sticky EventBus events. Starting the service builds the client, its
 * callback, its connect options and a connectivity receiver. The receiver, not the start command,
 * makes the first connect, and only once a login token is stored. Other code subscribes through
 * the static subscribe method, which works only while the static client exists and is connected.
 * Destroying the service tears the client down and, unless the stop was marked as intentional,
 * sends a broadcast that starts the service again.
 */
package com.smarthome.com.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.smarthome.com.app.event.ConnectionEvent;
import com.smarthome.com.app.bean.MQTTMessage;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.voice.ChatApp;

import java.util.Date;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class MQTTService extends Service{
    /**
     * Static so that the static subscribe method can reach it. It is null before the first start
     * and again after onDestroy, and subscribe returns false in both cases.
     */
    private static MqttAndroidClient mqttClient = null;
    private String mqtt_url = System.getProperty("smarthome.mqtt.url", "tcp://mqtt.broker.example:9505");
private MqttConnectOptions mqttConnectOptions;
    private String mqtt_userName = "app";
    private String mqtt_password = "";
    private String mqtt_clientId = "";
    /**
     * Cleared just before connect is called and set back only by a failed attempt. After a
     * successful connection it stays false, so later connectivity broadcasts do not connect again;
     * the client's automatic reconnect handles drops instead.
     */
    private boolean isFirst = true;
    /**
     * Static because the code that stops the service is not this instance. onDestroy reads and
     * resets it, so one mark suppresses exactly one restart broadcast.
     */
    private static boolean intentionalStop = false;

    /**
     * Must be called before stopService; otherwise onDestroy sends the restart broadcast and the
     * service comes back.
     */
    public static void markIntentionalStop() {
        intentionalStop = true;
    }

    /**
     * Returns true as soon as the connected client accepts the subscribe request, before the
     * broker answers; the listener only logs the real outcome later. Returns false when the client
     * is null or not connected. topic and qos are parallel arrays, with one QoS value per topic.
     */
    public static boolean subscribe(String[] topic, int[] qos) {
        boolean isComplete = false;
        if(MQTTService.mqttClient!=null) {
            if(mqttClient.isConnected()) {
                try {
                    mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
                        public void onSuccess(IMqttToken asyncActionToken) {
                            LogUtils.logD("SSSS","Subscribed");
                        }

                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            LogUtils.logD("SSSS","Failed to subscribe");
                        }
                    });
                    isComplete = true;
                    LogUtils.logD("SSSS","订阅成功");
                } catch (MqttException e) {
                    LogUtils.logD("SSSS","订阅失败");
                    e.printStackTrace();
                }
            }
        }

        return isComplete;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The setup runs on the first start command of this instance; later ones keep its client
        // and receiver.
        if (networkReceiver == null) {
            initMqtt();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initMqtt() {
        // Both the password and the user id fall back to their own key names when nothing has been
        // stored.
        mqtt_password = (String)SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "password", "password");
        mqtt_clientId = (String)SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "user_id");
        // The client id is the stored user id followed by the current time in whole seconds. For
        // example, user id "u7" with getTime() 1234567 ms gives "u71234", so each initialisation
        // uses a fresh id.
        mqtt_clientId = mqtt_clientId + (new Date().getTime() / 1000);

        LogUtils.logD("clientId",mqtt_clientId);
        // Only builds the client and makes no connection; connect is reached through the network
        // receiver registered at the end of this method.
        mqttClient = new MqttAndroidClient(this.getApplicationContext(),mqtt_url,mqtt_clientId);
        mqttClient.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {

                    String msg = topic + ";qos:" + message.getQos() + ";retained:" + message.isRetained();
               // The payload bytes are decoded with the platform default charset.
               final String content =  new String(message.getPayload()) ;
                MQTTMessage mqttMessage = new MQTTMessage();
                mqttMessage.setTopic(topic);
                mqttMessage.setMessage(content);
                LogUtils.logD("SSSS",msg);
                LogUtils.logD("SSSS","收到消息:"+content);
                LogUtils.logD("SSSS",topic);
                // Posted sticky, so EventBus keeps the latest message for subscribers that
                // register later; each new message replaces the previous one.
                EventBus.getDefault().postSticky(mqttMessage);

            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                //自动重连成功后再次发出连接事件
                if(reconnect){
                    LogUtils.logD("SSSS","true");

                    LogUtils.logD("SSSS","重新订阅成功 ");
                    ConnectionEvent connectionEvent = new ConnectionEvent();
                    connectionEvent.setStatus("connect");
                    EventBus.getDefault().postSticky(connectionEvent);
                }else {
                    LogUtils.logD("SSSS","重新订阅失败");
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        //连接参数
        mqttConnectOptions = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, so
        // subscriptions must be renewed after each "connect" event.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setAutomaticReconnect(true);
        // Both values are in seconds: the client pings after 60 s without traffic, and a connect
        // attempt is abandoned after 15 s.
        mqttConnectOptions.setKeepAliveInterval(60);
        mqttConnectOptions.setConnectionTimeout(15);
        mqttConnectOptions.setUserName(mqtt_userName);

        mqttConnectOptions.setPassword(mqtt_password.toCharArray());
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering here ties the receiver's lifetime to the client. onDestroy unregisters it
        // and nulls the field.
        registerReceiver(networkReceiver, filter);
    }
    private void connect() {

        // Prevents a second connect on a client that is already connected, for example after a
        // failed attempt reset isFirst and a later broadcast arrives.
        if(mqttClient.isConnected()){
            return;
        }
        if (isNetworkAvailable()) {

            try {
                // Returns at once; the result arrives later in one of the listener's two methods.
                mqttClient.connect(mqttConnectOptions,null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        ConnectionEvent connectionEvent = new ConnectionEvent();
                        connectionEvent.setStatus("connect");
                        // This sticky "connect" event is the signal other components use to
                        // subscribe.
                        EventBus.getDefault().postSticky(connectionEvent);
                        LogUtils.logD("SSSS","连接成功 ");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // Something went wrong e.g. connection timeout or firewall problems
                        exception.printStackTrace();
                        // Let the next connectivity broadcast try again.
                        isFirst = true;
                        ConnectionEvent connectionEvent = new ConnectionEvent();
                        connectionEvent.setStatus("disconnect");
                        // The sticky "disconnect" event replaces any earlier "connect", so
                        // subscribers that register later see the failure.
                        EventBus.getDefault().postSticky(connectionEvent);
                        LogUtils.logD("SSSS",""+exception);
                        LogUtils.logD("SSSS","连接失败");
                    }
                });
            } catch (MqttException e) {
                // Unlike onFailure, this path leaves isFirst false, so later connectivity
                // broadcasts do not try again.
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; no component can bind to it.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

    }

    private NetworkReceiver networkReceiver;

    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isNetworkAvailable()) {
                LogUtils.logD("SSSS","网络错误");
            } else {
                // The receiver connects once per service instance unless that attempt fails. While no login token
                // exists (the value equals its default "token"), isFirst stays true, so later
                // connectivity changes try again.
                if (isFirst) {
                    LogUtils.logD("SSSS","连接一次");
                    String token = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "token", "token");
                    if(!"token".equals(token)) {
                        isFirst = false;
                        connect();
                    }
                }
            }
        }
    }

    //判断网络是否可用
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A missing active network, or one that is not connected yet, both count as unavailable.
        if (networkInfo == null || !networkInfo.isConnected()) {
            LogUtils.logD("SSSS","MQTT 没有可用网络");
            return false;
        }
        LogUtils.logD("SSSS","MQTT" + "当前网络名称：" + networkInfo.getTypeName());
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        LogUtils.logD("SSSS","onDestroy="+mqttClient);
        if(mqttClient!=null){
            LogUtils.logD("SSSS","unregisterResources="+mqttClient);
            try {
                if (mqttClient.isConnected()) {
                    // Disconnects first, then releases the resources the client holds in the
                    // Android service. Clearing the static field stops subscribe from using the
                    // old client.
                    mqttClient.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
            mqttClient.unregisterResources();
            mqttClient = null;
        }
        ConnectionEvent connectionEvent = new ConnectionEvent();
        connectionEvent.setStatus("disconnect");
        // Posted on every destroy, intentional or not, so listeners always see the connection end.
        EventBus.getDefault().postSticky(connectionEvent);

        // An intentional stop is consumed here and skips the restart. Otherwise the broadcast
        // below is caught by MyReceiver, which starts this service again.
        if (intentionalStop) {
            intentionalStop = false;
            return;
        }
        //如果Service被杀死,干掉通知
        stopForeground(true);
        //重启应用，即重启Service
        Intent intent = new Intent("com.example.androidtest.receiver");
        sendBroadcast(intent);
    }
}
