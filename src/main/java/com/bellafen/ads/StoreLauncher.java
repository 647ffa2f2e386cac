/*
 * Opens the store listing for the app's own package. It fires a view-style intent built from
 * strings decoded out of a byte table. If no activity handles the first URI, it retries with a
 * second URI prefix. If the retry also finds no handler, its ActivityNotFoundException propagates
 * to the caller.
 */
package com.bellafen.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreLauncher {
	private static int scrambleKey = 78;
	private static final byte[] encodedData = {15, 91, -63, 82, -16, 7, -17, 0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -54, -5, -20, 8, -9, -2, 61, -43, 10, 1, -21, -15, -3, 1, -6, 54, 8, -3, -68, 1, 8, -27, 72, -60, -11, -3, 5, -8, 4, 52, -56, -15, -1, 59, -71, -4, 2, -6, 10, 51, -53, -18, -3, -6, 65, -56, -4, -18, 16, -11, -6, -10, 49, -45, 2, 36, 9, -20, 4, 3, -18, 55, 8, -3, -56, -4, -18, 16, -11, -6, -10, 49, -45, 2, 36};

	public static void openStorePage(Context context) {
		String name = context.getPackageName();

		try {
			// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
			// activity.
			context.startActivity(new Intent(decodeString((byte) encodedData[8], (byte) encodedData[7], (byte) encodedData[14]).intern(), Uri.parse(decodeString((byte) encodedData[7], (byte) (encodedData[7] | 0xE), (byte) encodedData[7]).intern() + name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException unused) {
			// Same action string as the first attempt, but a different URI prefix built from other
			// table offsets.
			context.startActivity(new Intent(decodeString((byte) encodedData[8], (byte) encodedData[7], (byte) encodedData[14]).intern(), Uri.parse(decodeString((byte) (encodedData[14] + 1), (byte) encodedData[44], (byte) encodedData[44]).intern() + name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Builds header * 2 + 20 bytes, reading the table from index padding * 5 + 4. The first byte
	 * is 109 - v, and each next byte is the previous one minus the table byte minus 3. The loop
	 * ends after writing index last, the final slot.
	 */
	private static String decodeString(short header, int padding, byte v) {
		byte[] data = encodedData;
		byte[] out = new byte[header * 2 + 20];
		int last = header * 2 + 19;
		int index = 0;
		int pos = padding * 5 + 4;
		v = (byte) (109 - v);
		if (data == null) {
			v = (byte) (pos + -last - 3);
			++pos;
		}

		while (true) {
			out[index] = v;
			if (index == last) {
				return new String(out, 0);
			}

			++index;
			v = (byte) (v + -data[pos] - 3);
			++pos;
		}
	}
}
