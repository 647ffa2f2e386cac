/*
 * Keeps the app's private ad files in step with the ad config. prepareAdFiles starts a download
 * for each selected ad that lacks a file for an orientation it needs, and deleteOldAds deletes
 * prefixed files whose id the config no longer holds. Every static method locks on the class, so
 * the shared name set and request-time map only change under that lock.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdCacheCleaner {
    /**
     * Prefixed file names already seen. hasCachedAd scans add to it, and only deleteAdFile removes
     * from it.
     */
    private static Set cachedFileNames = new HashSet();
    /**
     * Maps a cacheTime_orientation key to the System.currentTimeMillis value when a download for
     * that key last started.
     */
    private static Map lastRequestTimes = new HashMap();

    // Delete cached ad files that are no longer in the config
    public static synchronized void deleteOldAds() {
        String[] fileList = ActivityUtils.getContext().fileList();
        for (int i = 0; i < fileList.length; i++) {
            String fileName = fileList[i];
            // Files without the ad prefix give null and are kept.
            Long adId = parseAdFileId(fileName);
            if (adId == null) {
                continue;
            }
            if (!AdConfigManager.getInstance().getConfig().hasAdWithId(adId)) {
                deleteAdFile(fileName);
            }
        }
    }

    private static synchronized void deleteAdFile(String fileName) {
        ActivityUtils.getContext().deleteFile(fileName);
        // Dropping the name as well makes a later hasCachedAd call rescan instead of reporting the
        // deleted file.
        cachedFileNames.remove(fileName);
    }

    private static Long parseAdFileId(String fileName) {
        if (fileName.startsWith("ABZ-Ad_")) {
            // The id is the text between the prefix and the next underscore, so "ABZ-Ad_42_x"
            // gives id 42. Non-numeric text makes Long.parseLong throw NumberFormatException.
            String[] parts = fileName.substring("ABZ-Ad_".length()).split("_");
            if (parts.length >= 1) {
                return Long.parseLong(parts[0]);
            }
        }
        return null;
    }

    public synchronized static void prepareAdFiles() {
        for (AdInfo adInfo : (List<AdInfo>) AdSelector.selectAds(AdConfigManager.getInstance().getConfig().adList)) {
            if (adInfo.orientation == Orientation.BOTH) {
                // For both orientations, cache current and opposite
                if (!hasCachedAd(ActivityUtils.getContext(), adInfo, AdFormats.getOrientation())) {
                    requestAd(adInfo, AdFormats.getOrientation());
                }
                // The opposite is LAND when the current orientation is PORT, and PORT for any
                // other value.
                if (AdFormats.getOrientation() == Orientation.PORT) {
                    if (!hasCachedAd(ActivityUtils.getContext(), adInfo, Orientation.LAND)) {
                        requestAd(adInfo, Orientation.LAND);
                    }
                } else {
                    if (!hasCachedAd(ActivityUtils.getContext(), adInfo, Orientation.PORT)) {
                        requestAd(adInfo, Orientation.PORT);
                    }
                }
            } else {
                if (!hasCachedAd(ActivityUtils.getContext(), adInfo, adInfo.orientation)) {
                    requestAd(adInfo, adInfo.orientation);
                }
            }
        }
    }

    private synchronized static void requestAd(AdInfo adInfo, Orientation orientation) {
        String requestKey = adInfo.cacheTime + "_" + orientation;
        // A download starts unless TimeSource.isWithin puts the stored start time for this key
        // within 5000 of now. Ads that share a cacheTime and orientation share one entry.
        if (!lastRequestTimes.containsKey(requestKey)
                || !TimeSource.isWithin((Long) lastRequestTimes.get(requestKey), 5000)) {
            DownloadAdTask downloadTask = new DownloadAdTask();
            downloadTask.setAdInfo(adInfo);
            downloadTask.setOrientation(orientation);
            downloadTask.start();
            lastRequestTimes.put(requestKey, System.currentTimeMillis());
        }
    }

    public synchronized static boolean hasCachedAd(Context context, AdInfo adInfo, Orientation orientation) {
        String adFileName = AdFileCache.getImageFileName(adInfo, orientation);
        // A known name answers without listing files.
        if (cachedFileNames.contains(adFileName)) {
            return true;
        }
        boolean fileExists = false;
        // Scanning continues after a match, and only an exact name match makes the result true.
        for (String fileName : context.fileList()) {
            if (fileName != null && fileName.startsWith("ABZ-Ad_")) {
                if (adFileName.equals(fileName)) {
                    fileExists = true;
                }
                // cache all ad files names to avoid checking of files existence
                cachedFileNames.add(fileName);
            }
        }
        return fileExists;
    }
}
