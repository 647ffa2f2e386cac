/*
 * Reports whether the device shows signs of root access. It checks build tags, one fixed file, a
 * list of paths, and whether a command can run and print output. The strings it checks are not
 * stored as text; decodeString builds them from a byte table. The static initializer builds the
 * path list and the command array once, before any check runs.
 */
package com.bellafen.ads;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class RootDetector {
	/**
	 * Serves only as an offset input when the static initializer decodes paths.
	 */
	private static int scrambleKey = 37;
	/**
	 * Must stay declared above the static block. Static initializers run in textual order, so
	 * decodeString needs this table filled first.
	 */
	private static final byte[] encodedData = {122, -75, -77, -40, -16, 13, 0, -72, 61, -7, 19, -7, 67, 5, -7, 0, -16, 7, -63, 67, -16, -54, 72, -23, 6, 4, -64, 67, 1, 52, -4, 18, -20, -51, 60, 2, -13, -3, 10, -62, 67, 1, 67, 5, -7, 0, -16, 7, -63, 50, 6, 4, -64, 67, 1, 67, 5, -7, 0, -16, 7, -63, 50, 6, 4, -64, 54, -6, 7, 2, 6, -19, 4, -2, -55, 67, 1, 67, 5, -7, 0, -16, 7, -63, 72, -23, 6, 4, -64, 67, 1, 1, 67, -18, 6, 4, -64, 67, 1, 67, 5, -7, 0, -16, 7, -63, 49, 14, -1, -66, 35, 33, -6, -12, 12, 2, -3, -15, 12, -69, 50, 14, -6, 52, -4, 18, -20, -51, 60, 2, -13, -3, 10, -62, 50, 6, 4, -64, 67, 1, 67, 5, -7, 0, -16, 7, -63, 72, -23, 6, 4, -64, 71, -16, 0, -7, 4, 52, -4, 18, -20, -51, 60, 2, -13, -3, 10, -62, 72, -23, 6, 4, -64, 67, 1};
	private static final String[] rootPaths;
	public static final String[] suCommands;

	public static boolean isRooted() {
		// The || chain stops at the first true check, so the process launch in canExecuteSu
		// happens only when the file and tag checks all fail.
		return hasTestKeys() || hasSuBinary() || hasRootFiles() || canExecuteSu();
	}

	private static boolean hasTestKeys() {
		// Build.TAGS can be null, hence the null test before contains.
		String buildTags = Build.TAGS;

		short offset = (short) encodedData[6];
		return buildTags != null && buildTags.contains(decodeString(offset, (byte) offset, (byte) encodedData[17]));
	}

	private static boolean hasSuBinary() {
		return (new File(decodeString(95, (byte) -encodedData[119], (byte) -encodedData[23]))).exists();
	}

	private static boolean hasRootFiles() {
		for (String rootPath : rootPaths) {
			if ((new File(rootPath)).exists()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if the launched command writes at least one line. Any throwable, such as the
	 * exec failing, gives false. finally destroys the process either way.
	 */
	private static boolean canExecuteSu() {
		Process process = null;

		try {
			process = Runtime.getRuntime().exec(suCommands);
			BufferedReader outReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			return outReader.readLine() != null;
		} catch (Throwable ignored) {
			return false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	/**
	 * Builds a string of header + 2 bytes, reading the table from index padding + 4. The first
	 * byte is 116 - v, and each next byte is the previous one plus the table byte plus 1. The
	 * hibyte-0 String constructor maps each byte to a char from 0 to 255, and the result is
	 * interned.
	 */
	private static String decodeString(int padding, byte v, byte header) {
		byte[] data = encodedData;
		byte[] out = new byte[2 + header];
		int index = 0;
		int pos = padding + 4;
		v = (byte) (116 - v);
		if (data == null) {
			v = (byte) (out.length + pos + 1);
			++pos;
		}

		while (true) {
			out[index] = v;
			++index;
			if (index == out.length) {
				return (new String(out, 0)).intern();
			}

			v = (byte) (v + data[pos] + 1);
			++pos;
		}
	}

	static {
		// Eight paths go into rootPaths, and hasRootFiles tests each for existence.
		String[] paths = new String[8];
		paths[0] = decodeString(88, (byte) (-encodedData[119]), encodedData[24]);
		paths[1] = decodeString(scrambleKey + 1, (byte) (-encodedData[119]), encodedData[114]);
		paths[2] = decodeString(encodedData[22] + 1, (byte) (-encodedData[119]), encodedData[5]);
		paths[3] = decodeString(153, (byte) (-encodedData[119]), (byte) (-encodedData[119] >>> 2));
		paths[4] = decodeString(scrambleKey | 82, (byte) (-encodedData[119]), (byte) (-encodedData[4]));
		paths[5] = decodeString(encodedData[17] + 1, (byte) (-encodedData[119]), (byte) (-encodedData[4]));
		paths[6] = decodeString((short) (-encodedData[33]), (byte) (-encodedData[119]), (byte) 21);
		paths[7] = decodeString(25, (byte) (-encodedData[119]), encodedData[114]);
		rootPaths = paths;

		// Passed as an argument array to Runtime.exec by canExecuteSu.
		String[] cmds = new String[2];
		cmds[0] = decodeString(136, (byte) (-encodedData[119]), (byte) (-encodedData[4]));
		cmds[1] = decodeString(87, (byte) (encodedData[28]), (byte) (encodedData[6]));
		suCommands = cmds;
	}
}
