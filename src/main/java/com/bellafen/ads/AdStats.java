package com.bellafen.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * AdStats contains daily impression counts and manages the scheduling
 * of counter resets and daily impression counts. 
 */
public class AdStats {

    /**
     * Process-wide cache of the ABZ-stats counters, filled lazily. putCounter writes both cache
     * and prefs so they stay in step.
     */
    private static Map counters = new HashMap();
    private static Date cachedDay;

    public static boolean isAdFetchStale(Context c){
    	
    	// Stale when never fetched (-1), older than 24 hours (86,400,000 ms), or stamped in the
    	// future, as after the clock is set back.
    	long time = c.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE).getLong("aif", -1L);
    	
    	// it has never fetched
    	if(time == -1) return true;
    	
    	// Has a day passed by
    	if(new Date().getTime() - time > 24*60*60*1000) return true;
    	
    	// the stored time is in the future
    	if(new Date().getTime() < time) return true;
    	
    	return false;// otherwise
    }
    
    /**
     * Returns the number of times the schedule counter has wrapped
     * @return The cross count
     */
    public static int getCrossCount() {    	
    	return getCount("cr");
    }
    
    /**
     * Determines whether the ad has been fetched from the server
     */
    public static boolean hasFetched(Context c){
    	
    	long time = c.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE).getLong("aif", -1L);
    	
    	// Any stored fetch time counts, even one in the future.
    	if(time != -1) return true;
    	
    	return false;
    }

    /**
     * Gets the total ad impressions
     * @param ai The ad item to match
     * @return the total number of ad impressions for this ad
     */
 	public static int getTotalImpressions(AdInfo ai) {
         
         return getKeyedCount(ai, "toti_");
     }
     
     /**
      * Returns the number of times the schedule counter has wrapped since
      * the last daily reset
      * @return The cross total count
      */
     public static int getCrossTotalCount(){
     	return getCount("crto");
     }
    
    /*
     * Returns whether the test mode changed between sessions
     */
    public static boolean testModeChanged() {
    	// The first call only records the mode and returns false. Later calls return true once per
    	// change and store the new mode.
    	boolean testMode = AdPreferences.isEnabled(ActivityUtils.getContext());
    	SharedPreferences prefs = ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
    	boolean isTest = false;
		if(prefs.contains("tm")){
	    	isTest = prefs.getBoolean("tm", false);
	    	if(isTest!=testMode){
	    		SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("tm", testMode);
	    		editor.commit();
	    		return true;
	    	}
		}
		else{
			SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("tm", testMode);
    		editor.commit();	
		}
    	return false;
    }
    
    /**
     * Resets the c, cr and crto counters.
     */
    public static void resetCounters() {
    
        // putCounter commits each value itself, so the final commit adds nothing new.
        SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        
        putCounter(editor, "c", 0);
        putCounter(editor, "cr", 0);
        putCounter(editor, "crto", 0);
        
        editor.commit();
    }

    public static boolean publisherChanged(){
    	// Same pattern as testModeChanged: the first call stores the key and reports no change.
    	String publisherKey = UserAgentHolder.getPublisherKey(ActivityUtils.getContext());
    	SharedPreferences prefs = ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
    	if(prefs.contains("LAST_PUBLISHER_KEY")){
    		String lastPublisherKey = prefs.getString("LAST_PUBLISHER_KEY", null);
    		if(!publisherKey.equals(lastPublisherKey)){
    			SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LAST_PUBLISHER_KEY", publisherKey);
                editor.commit();
        		return true;
    		}else{
    			return false;
    		}
    	}else{
    		SharedPreferences.Editor editor = prefs.edit();
            editor.putString("LAST_PUBLISHER_KEY", publisherKey);
    		editor.commit();
    	}
    	return false;
    }
    
    public static boolean isLatencyTracked(Context c){
		return c.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE).getBoolean("lat", false);
	}
    
    private static int readCounter(String key) {
        SharedPreferences prefs = ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * On first use, stores the current time as the day marker if none exists. The marker is then
     * cached for the process lifetime.
     */
    private static void ensureToday() {
        if (cachedDay == null) {
            SharedPreferences prefs = ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
            if (!prefs.contains("today")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("today", TimeSource.today().getTime());
                editor.commit();
            }

            cachedDay = new Date(prefs.getLong("today", 0));
        }
    }
    
    /**
     * Returns the key of the last loaded ad.  If not present then null is returned
     */
    public static String getLastAdKey(Context c) {
        SharedPreferences prefs = c.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        return prefs.getString("ai", null);
    }

    /**
     * Returns the number of times the user has received this particular ad on this day
     * @param ai The AdInfo object
     * @return the daily number of times the ad has been seen
     */
    public static int getTodayImpressions(AdInfo ai) {
       rollOverDayIfNeeded();
        return getKeyedCount(ai, "todi_");
    }
    
    public static int getTotalCount() {
        rollOverDayIfNeeded();
        return getCount("toto");
    }

    public static int getDailyCount() {
        
        return getCount("c");
    }

    public static void resetAll() {

    	SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clears every stat but rewrites the publisher key and test mode, so neither change check
        // fires right after a reset.
        editor.clear();
        editor.putString("LAST_PUBLISHER_KEY", UserAgentHolder.getPublisherKey(ActivityUtils.getContext()));
        editor.putBoolean("tm", AdPreferences.isEnabled(ActivityUtils.getContext()));
        editor.commit();
        
        // Without this, getCount would keep returning pre-reset values from memory.
        counters.clear();
    }

    private static void resetDailyCounters() {
        SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        
        // Only per-ad todi_ keys are zeroed. toti_, c and cr keep their values across days.
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            if (((String) entry.getKey()).startsWith("todi_")) {
                editor.putInt((String) entry.getKey(), 0);
                counters.put(entry.getKey(), 0);
            }
        }
        
        editor.putInt("toto", 0);
        counters.put("toto", 0);
        editor.putInt("crto", 0);
        counters.put("crto", 0);
        editor.commit();
    }

    private static void putCounter(SharedPreferences.Editor editor, String key, int value) {
        counters.put(key, value);
        editor.putInt(key, value);
        editor.commit();
    }

    private static void rollOverDayIfNeeded() {
        ensureToday();

        // Compares raw getTime() values, so any difference from TimeSource.today() counts as a new
        // day.
        if (cachedDay.getTime() != TimeSource.today().getTime()) {
            // Daily counters are cleared before the new marker is saved.
            resetDailyCounters();
            cachedDay = TimeSource.today();

            SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("today", cachedDay.getTime());
            editor.commit();
        }
    }

    private static int getKeyedCount(AdInfo ai, String keyPrefix) {
        return getCount(keyPrefix + ai.id);
    }
        
    private static int getCount(String key)
    {
        // A miss reads the stored value, or 0 if absent, and caches it. Later reads never return
        // to prefs.
        Integer cached = (Integer) counters.get(key);

        if (cached == null) {
            cached = readCounter(key);
            counters.put(key, cached);
        }

        return cached;
    }

    @SuppressLint("NewApi")
	public static void recordImpression(AdInfo ai) {
        rollOverDayIfNeeded();

        SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        
        // Each putCounter commits immediately, and the counts read through the cache.
        putCounter(editor, "todi_" + ai.id, getTodayImpressions(ai) + 1);
        putCounter(editor, "toti_" + ai.id, getTotalImpressions(ai) + 1);
        
        putCounter(editor, "toto", getTotalCount() + 1);// total impressions
        
    	AdConfig2 cfg = AdConfigManager.getInstance().getConfig();
    	
    	if(cfg.hasScheduleData()) {
    		// is c > array length
    		if(getDailyCount() >= cfg.schedule.size()) {
    			putCounter(editor, "c", 1);// reset cross
    			
    			putCounter(editor, "crto", getCrossTotalCount() + 1);// number of times this counter has had to reset
    			putCounter(editor, "cr", getCrossCount() + 1);// number of times this counter has had to reset
    		}else{
    			putCounter(editor, "c", getDailyCount() + 1);// crossing threshold
    		}
    	}
        
        editor.commit();
    }
    
    /**
     * Records an ad load by storing the ad key, the latency flag and the
     * fetch time.
     */
    public static void recordAdLoad(String itemKey, boolean latencyFlag) {
    	SharedPreferences prefs =  ActivityUtils.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        String adKey = prefs.getString("ai", null);
        boolean aLat = prefs.getBoolean("lat", false);
        SharedPreferences.Editor editor = prefs.edit();
        
        // old null new not null        
        if((adKey == null && itemKey != null)||
        		// old not null -> new differs
        		(adKey != null && !adKey.equals(itemKey))||
        		// latency flag has changed    		
        		(aLat!=latencyFlag)
        		)
        {
        	// Key and latency flag are rewritten only when either differs. The fetch time below is
        	// stamped on every load.
        	editor.putString("ai", itemKey);
        	editor.putBoolean("lat", latencyFlag);
        }
        
        // isAdFetchStale and hasFetched both read this timestamp.
        editor.putLong("aif", new Date().getTime());
                
        editor.commit();
    }
}
