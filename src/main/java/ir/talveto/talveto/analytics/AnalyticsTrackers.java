package ir.talveto.talveto.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ir.talveto.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection of Google Analytics trackers for different purposes.
 */
public final class AnalyticsTrackers
{
	
	//	============================================================================================
	//	== class fields
	
	//	singleton pattern
	private static AnalyticsTrackers instance;
	
	
	//	============================================================================================
	//	== instance fields
	
	//	context instance on which the google analytics app-context was initialized
	private final Context appContext;
	
	//	trackers map object
	private final Map<TrackerTarget, Tracker> trackers;
	
	
	//	============================================================================================
	//	== static methods
	
	/**
	 * Initializes the analytics trackers.
	 * @param pContext the apps context of this method call
	 */
	public static synchronized void initialize(Context pContext)
	{
		//	ensure it is called once
		if (instance != null)
			throw new IllegalStateException("Extra call to initialize analytics trackers");
		
		//	create the instnace
		instance = new AnalyticsTrackers(pContext);
	}

	/**
	 * Gets the Tracker instance for this class to use, as long as it has already
	 * been initialized.
	 *
	 *@throws IllegalStateException if initialize() has not been called
	 */
	public static synchronized AnalyticsTrackers getInstance()
	{
		//	check if it has been initialized
		if (null == instance)
			throw new IllegalStateException("Call initialize() before getInstance()");
		
		//	return the instance
		return instance;
	}
	
	
	//	============================================================================================
	//	== private ctors
	/**
	 * private constructor of the singleton
	 */
	private AnalyticsTrackers(Context pContext)
	{
		//	initialize the trackers map
		trackers = new HashMap();
		
		//	obtain the application context
		appContext = pContext.getApplicationContext();
	}
	
	
	//	============================================================================================
	//	== public instnace methods
	
	/**
	 * 	Gets the tracker instance corresoponding to the supplied target. If it has not been
	 * created already it will be instantiated and stored.
	 *
	 *	@param	pTarget	the target of the tracker we are interested in obtaining
	 *
	 *	@return	a tracker instance corresponding to the supplied target
	 */
	public synchronized Tracker getTracker(TrackerTarget pTarget)
	{
		//	check if this target has already been instantiated
		if (!trackers.containsKey(pTarget))
		{
			// Created lazily on the first request for each target and then kept in the map. Every
			// later call for the same target returns that same object for as long as the singleton
			// lives.
			Tracker tracker;
			
			// Every TrackerTarget value needs a case here. A value without one reaches the default
			// and throws instead of returning null. A null target makes the switch itself throw
			// NullPointerException.
			switch (pTarget)
			{
				// Stored under APP before the break, so the lookup after the switch finds it.
				case APP:
					//	get the tracker instance from the GA instance
					//	use the app_tracker config file to set up the tracker
					tracker = GoogleAnalytics.getInstance(appContext)
							   .newTracker(R.xml.app_tracker);
					
					//	store the tracker instance
					trackers.put(TrackerTarget.APP, tracker);
					
					break;
				
				// Nothing is stored for an unhandled target, so every call with it throws again.
				default:
					throw new IllegalArgumentException("Unhandled analytics target " + pTarget);
			}
		}
		
		//	return the tracker instance related to this target
		return trackers.get(pTarget);
	}
	
}
