/*
 * Static helpers for push-topic setup. putTopicExtras turns a category and its children into
 * "cat-<id>" topic names, puts them on an intent and returns a name-to-topic map.
 * isPlayServicesAvailable checks Google Play services and shows a toast when they are unavailable.
 */
package ir.talveto.talveto.services;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ir.talveto.talveto.models.Category;

import java.util.ArrayList;
import java.util.HashMap;

public class GcmHelper {
    /**
     * Keys are category names and values are topic names. The values go into the "topic" extra
     * that RegistrationIntentService reads; for example, parent 3 with children 7 and 9 yields
     * cat-3, cat-7 and cat-9 in HashMap order.
     */
    public static HashMap putTopicExtras(Intent intent, Category category)
    {

        HashMap<String, String> params;
        if(category.getChildren() != null && category.getChildren().size() > 0)
        {
            params = new HashMap<>();
            ArrayList<Category> list = category.getChildren();
            for(Category it: list)
            {
                // Keyed by name, so two categories with the same name keep only the last id, and
                // one topic is lost.
                params.put(it.getName(), "cat-" + it.getId());
            }
            params.put(category.getName(), "cat-" + category.getId());
            intent.putStringArrayListExtra("topic", new ArrayList<>(params.values()));
        }
        else
        {
            params = new HashMap<>();
            params.put(category.getName(), "cat-" + category.getId());
            intent.putStringArrayListExtra("topic", new ArrayList<>(params.values()));
        }

        return params;
    }

    public static boolean isPlayServicesAvailable(Context context)
    {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any code other than SUCCESS shows the toast and returns false, including codes the user
        // could resolve.
        if(resultCode != ConnectionResult.SUCCESS)
        {
            Toast.makeText(context, "Please update Google play services", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
