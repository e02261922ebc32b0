package ir.talveto.talveto.analytics;

/**
 * Enumeration of possible trackers that are used to analyze (and group) data coming
 * from our application.
 */
public enum TrackerTarget
{
	/** for analyzing data from the current application */
	APP;
}
