/*
 * Runs on the IntentService worker thread. Each intent fetches an instance-ID token for the app's
 * sender id and stores it in default shared preferences under "gcm_token". It then subscribes or
 * unsubscribes the topics from the "topic" extra. The topics and action fields are overwritten at
 * the start of every onHandleIntent, and both topic helpers read them, so the helpers only work
 * after that assignment.
 */
package ir.talveto.talveto.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fetches the GCM token and subscribes to, or unsubscribes from, the topics
 * passed in the intent.
 */
public class RegistrationIntentService extends IntentService
{

    private ArrayList topics;
    private String action;


    public RegistrationIntentService()
    {
        super("RegistrationIntentService");
    }

    /**
     * Each unsubscribe failure is caught on its own, so one failing topic does not stop the rest;
     * the PUBLIC topic is never unsubscribed here.
     */
    private void unsubscribeTopics(String token) {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        if(topics != null)
        {
            for(String topic: (ArrayList<String>) topics)
            {
                Logger.logInfo("The topic is: " + topic);
                try
                {
                    // Topic names get the "/topics/" prefix; for example, "cat-3" becomes
                    // "/topics/cat-3".
                    pubSub.unsubscribe(token, "/topics/" + topic);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * PUBLIC is subscribed first on every call, even without a topic extra. Unlike
     * unsubscribeTopics, an IOException here stops the loop and reaches the catch in
     * onHandleIntent, so later topics stay unsubscribed.
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        pubSub.subscribe(token, "/topics/PUBLIC", null); // subscribes to public topic

        if(topics != null)
        {
            for(String topic: ((ArrayList<String>) topics))
            {
                Logger.logInfo("The topic is: " + topic);
                pubSub.subscribe(token, "/topics/" + topic, null);
            }
        }
    }

    private void onTokenReceived(String token)
    {

    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        topics = intent.getStringArrayListExtra("topic");
        action = intent.getStringExtra("action");

        Logger.logDebug("Registration is handling");
        try
        {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is allowed here because onHandleIntent runs
            // off the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferences.edit().putString("gcm_token", token).apply();

            Log.i("RegistrationIntentService", "GCM Registration ID received");

            onTokenReceived(token);

            // Only the exact action "un_subscribe" unsubscribes; a missing or any other action
            // subscribes.
            if(action != null && action.equals("un_subscribe"))
            {
                unsubscribeTopics(token);
            }
            else
            {
                subscribeTopics(token);
            }
        }
        catch(Exception e)
        {
            Log.d("RegistrationIntentService", "Failed to complete ID refresh", e);
        }
    }
}
