/*
 * Receives a JSON string on success, or a response code and message on error.
 */
package com.bellafen.ads;

import org.json.JSONException;

public interface JsonCallback { 

	void onSuccess(String json) throws JSONException;

    void onError(int responseCode, String message);
    
}
