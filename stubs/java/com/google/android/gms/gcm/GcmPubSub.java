// Stand-in for Google Play services, a device service that can not run here: records each
// subscription in the log under the tag "GcmPubSub".
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class GcmPubSub {
    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        Log.i("GcmPubSub", "subscribe " + topic);
    }

    public void unsubscribe(String token, String topic) throws IOException {
        Log.i("GcmPubSub", "unsubscribe " + topic);
    }
}
