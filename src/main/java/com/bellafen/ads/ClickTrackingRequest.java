/*
 * Reports one ad click as a single POST that is never retried. send builds a JSON payload of the
 * publisher key, the ad id and device, network and SDK details, then posts it to
 * AdUrls.clickUrl(). A status of 500 or above becomes ServerException; every other status,
 * including 4xx, is accepted without error.
 */
package com.bellafen.ads;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickTrackingRequest extends BaseTask {
    /**
     * Supplies the ad id and impression count; must be set before send.
     */
    private AdInfo adInfo;
    private String publisherKey;

    @Override
    protected String getRequestType() {
        return "AdClick";
    }

    @Override
    protected boolean isRetryable() {
        return false;
    }

    @Override
    protected void send() throws ServerException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            String url = AdUrls.clickUrl().toString();
            String payload = buildPayload();
            connection = openPostConnection(url, payload);
            int responseCode = connection.getResponseCode();
            // A 503 throws, while a 404 returns normally.
            if (responseCode >= 500) {
                throw new ServerException("Server Error : " + responseCode);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * setAdInfo must be called first, or adInfo.id throws NullPointerException. A null
     * publisherKey makes JSONObject omit "p" instead of sending null.
     */
    private String buildPayload() throws JSONException {
        // Needs a non-null context, or getPackageName throws NullPointerException.
        Context context = ActivityUtils.getContext();
        JSONObject json = new JSONObject();
        json.put("p", publisherKey);
        json.put("i", adInfo.id);
        json.put("vc", AdStats.getTotalImpressions(adInfo));
        json.put("pa", context.getPackageName());
        json.put("or", AdFormats.getOrientation().name());
        json.put("a", DeviceUtil.getAndroidId(context));
        json.put("ai", AdStats.getLastAdKey(context));
        json.put("lat", AdStats.isLatencyTracked(context));
        json.put("uw", NetworkUtils.isWifiConnected(context));
        json.put("no", NetworkInfo2.getNetworkCode(context));
        json.put("non", NetworkInfo2.getNetworkName(context));
        json.put("c", CountryCodes.getCountryCode(context));
        json.put("l", SystemInfo.getLanguage(context));
        json.put("v", ApiCompat.getApiLevel());
        json.put("s", ScreenUtils.getDiagonalInches(context));
        json.put("ma", DeviceInfo.getManufacturer());
        json.put("mo", DeviceInfo.getModel());
        json.put("cp", DeviceInfo.getCpuAbi());
        json.put("sv", ActivityUtils.getSdkVersion());
        json.put("st", ActivityUtils.getSdkType());
        return json.toString();
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setPublisherKey(String key) {
        this.publisherKey = key;
    }
}
