/*
 * Ad description built from JSON. fromJson reads keys i, c, t, p, l and o into the fields and
 * throws JSONException when one is absent or of the wrong type. Orientation.valueOf throws
 * IllegalArgumentException for an unknown name.
 */
package com.bellafen.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo {
    public long id;
    public long cacheTime;
    public boolean testMode;
    public String path;
    public String label;
    public Orientation orientation;

    public static AdInfo fromJson(JSONObject adJsonInfo) throws JSONException {
        AdInfo adInfo = new AdInfo();
        adInfo.id = adJsonInfo.getLong("i");
        adInfo.cacheTime = adJsonInfo.getLong("c");
        adInfo.testMode = adJsonInfo.getBoolean("t");
        adInfo.path = adJsonInfo.getString("p");
        adInfo.label = adJsonInfo.getString("l");
        adInfo.orientation = Orientation.valueOf(adJsonInfo.getString("o"));
        return adInfo;
    }
}
