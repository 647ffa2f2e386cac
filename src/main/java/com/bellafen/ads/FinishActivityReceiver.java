/*
 * Finishes registered activities through one local broadcast. register binds a receiver per
 * activity to LocalBroadcastManager under a single action string, and broadcastClose sends that
 * action so each registered receiver finishes its activity. The action string is built once in the
 * static initializer by decodeString from the encoded table, which register and broadcastClose
 * both rely on.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FinishActivityReceiver extends BroadcastReceiver {
    private final static byte[] encoded = {24, 126, 78, 120, -12, 2, 63, -51, -2, -17, (byte) 11, -6, (byte) 1, 64, -70, 12, -1, -10, 69, -19, -34, -17, (byte) 11, -6, (byte) 1};
    private static int seed = 132;
    private static String action;
    /**
     * Receivers registered so far, kept so that register can later unregister those whose activity
     * has finished or been destroyed.
     */
    private static final List<FinishActivityReceiver> receivers = new ArrayList<>();

    static {
        // A value derived from one table entry serves as the start value, the length and the key
        // of decodeString.
        short s = (short) (encoded[12] - 1);
        action = decodeString(s, s, (byte) s).intern();
    }

    private Activity activity;

    public FinishActivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Any exception from finish is swallowed.
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    public static void register(Activity activity) {
        // Each call registers a new receiver that holds a reference to the given activity. The
        // receivers of activities finished or destroyed since are unregistered first.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        for (Iterator<FinishActivityReceiver> it = receivers.iterator(); it.hasNext(); ) {
            FinishActivityReceiver receiver = it.next();
            // isDestroyed is checked only from API 17 (JELLY_BEAN_MR1) on, where Activity offers
            // it. Below that level, only isFinishing prunes receivers.
            if (receiver.activity.isFinishing() || (ApiCompat.getApiLevel() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && receiver.activity.isDestroyed())) {
                manager.unregisterReceiver(receiver);
                it.remove();
            }
        }
        FinishActivityReceiver receiver = new FinishActivityReceiver(activity);
        receivers.add(receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void broadcastClose(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /**
     * Produces length*4+22 bytes. The first byte is 99 - 3*initialValue, and each following byte
     * is the previous value minus the next table byte, reading from index 4 - 2*keySeed onward.
     * new String(bytes, 0) gives each byte a zero high byte.
     */
    private static String decodeString(short initialValue, int length, int keySeed) {
        int i = 99;
        i -= (initialValue * 3);
        byte[] data = FinishActivityReceiver.encoded;
        int j = 0;
        int k = 3;
        k -= (keySeed * 2);
        byte[] result = new byte[length * 4 + 22];
        int last = result.length - 1;
        if (data == null) {
            i = k - last;
            do {
                result[j] = (byte) i;
                if (j++ == last)
                    return new String(result, 0);
                k++;
                //noinspection UnnecessaryUnaryMinus
                i += -data[k];
            } while (true);
        }
        do {
            result[j] = (byte) i;
            if (j++ == last)
                break;
            k++;
            //noinspection UnnecessaryUnaryMinus
            i += -data[k];
        } while (true);
        return new String(result, 0);
    }
}
