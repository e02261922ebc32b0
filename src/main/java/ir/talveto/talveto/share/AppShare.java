/*
 * Shares the app's own installed APK through the system chooser, then reports an "App"/"Share"
 * event to the application's analytics tracker.
 */
package ir.talveto.talveto.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ir.talveto.talveto.Application;

import java.io.File;

/**
 * This class exposes a method to share the application with everyone
 */
public class AppShare
{
   public static boolean shareApp(Context pContext)
   {
		//	obtain the path to the apk and share it
		String apkPath = pContext.getApplicationContext().getApplicationInfo().sourceDir;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The wildcard type keeps the chooser from being limited to one content type.
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apkPath)));
		pContext.startActivity(Intent.createChooser(intent, "Share app"));
	
	   // The context must be an Activity. Any other context fails this cast after the chooser has
	   // already started, and no event is sent.
	   Application app = (Application) ((Activity) pContext).getApplication();
	   if (null != app)
	   {
		   Tracker tracker = app.getTracker();
		  
		   if (null != tracker)
		   {
			   HitBuilders.EventBuilder	builder = new HitBuilders.EventBuilder();
			
			   builder.setCategory("App")
					  .setAction("Share")
					  .setLabel("Share by Bluetooth")
					  .setValue(1L);
			   
			   //	send the hit
			   tracker.send(builder.build());
		   }
	   }
	   
	   return true;
   }
}
