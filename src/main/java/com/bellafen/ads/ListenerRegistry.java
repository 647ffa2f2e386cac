package com.bellafen.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds a two level map structure between integer keys and registered objects.
 */
public final class ListenerRegistry {

	/**
	 * The map from key to list of objects
	 */
	private ConcurrentMap<Integer, List<Object>> listenersByKey = new ConcurrentHashMap<Integer, List<Object>>();
	
	/**
	 * The map from object to list of integer keys
	 */
	private ConcurrentMap<Object, List<Integer>> keysByListener = new ConcurrentHashMap<Object, List<Integer>>();
	
	/**
	 * Pending objects
	 */
	private List<Object> pendingCallbacks = new ArrayList<Object>(5); 

}
