// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging, not served): a plain
// Service with the two callbacks the app overrides. A started intent with the manifest's action
// com.google.firebase.MESSAGING_EVENT is a delivered message: its string extras become the
// message's data, handed to onMessageReceived on the service's one worker thread, in order.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) data.put(key, intent.getStringExtra(key));
            }
            worker.execute(() -> onMessageReceived(new RemoteMessage(data)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
