package com.bellafen.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * Contains daily frequency counts and the logic for determining whether ads
 * should be shown
 */
public final class AdCounter {
	
	private SharedPreferences prefs;
	private Context context;	
	
	/**
	 * All instances share the default preferences, so counts persist across instances and
	 * restarts.
	 */
	public AdCounter(Context c) {
		
		context = c;
		prefs = PreferenceManager.getDefaultSharedPreferences(c);		
	}
    
    /**
     * Records an impression by increasing the impression counts and
     * updating the last shown time.
     */
    public void recordImpression() {
        // Total and daily impression counters advance together, but only the daily one has a
        // reset.
        incrementCounter(Constants.tccKey);
        incrementCounter(Constants.dccKey);
        updateLastShownTime();
    }

    /**
     * Records an ad request by incrementing the show opportunity count.
     */
    public void recordRequest() {
        incrementCounter(Constants.socKey);
    }

    /**
     * Records a load by incrementing the load counts
     */
    public void recordLoad() {
        incrementCounter(Constants.tvcKey);
        incrementCounter(Constants.dvcKey);        
    }
  
    /**
     * Records a close
     */
    public void recordClose() {
        incrementCounter(Constants.aocKey);
    }
        
    /**
     * Resets the daily count manually
     */
    public void resetImpressionCount() {
        resetCounter(Constants.dccKey);
    }
    
    /**
     * Reset the daily load count to zero
     */
    public void resetLoadCount() {
        resetCounter(Constants.dvcKey);
    }
        
    /**
     * Returns whether the ad should be shown based on the SOC counter and
     * the R key.  If the R key does not exist the frequency resource value
     * is used instead.
     * @return whether the SOC counter is a multiple of the frequency
     */
    public boolean shouldShowAd() {
        int soc = prefs.getInt(Constants.socKey, 0);
        int frequency = prefs.getInt(Constants.rKey, context.getResources().getInteger(R.integer.frequency));
        
        // Example: frequency 3 gives true at soc 0, 3, 6, so the first request shows. It must be
        // nonzero.
        return (soc % frequency == 0);
    }
    
    /**
     * Returns whether the daily cap on impressions has been reached
     * @return whether the daily CAP on impressions has been reached
     */
    public boolean isDailyCapReached() {
    	int dcc = prefs.getInt(Constants.dccKey, 0);
    	int max = context.getResources().getInteger(R.integer.maxImpressions);
    	// Reached once the count equals the maximum: with max 5, the cap holds after the fifth
    	// impression.
    	return dcc >= max;
    }
    
    /**
     * Returns whether a previous state was stored 
     * @return whether a state was previously stored.
     */
    public boolean hasStoredState() {
    	return PreferenceManager.getDefaultSharedPreferences(context).contains(Constants.cccKey);
    }    
        
    
    private void incrementCounter(String key) {
    	int count = prefs.getInt(key, 0);
    	// apply() persists asynchronously, but the preferences object returns the new value at
    	// once.
    	prefs.edit().putInt(key, count + 1).apply();
    }
    
    private void resetCounter(String key) {
        prefs.edit().putInt(key, 0).apply();
    }
    
    private void updateLastShownTime() {
        AdExpiryScheduler scheduler = new AdExpiryScheduler(context);
        Calendar lastShownCalendar = scheduler.now();
        prefs.edit().putLong(Constants.lctKey, lastShownCalendar.getTimeInMillis()).apply();
    }
}
