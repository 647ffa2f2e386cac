// Stand-in for the host app's class that ReflectiveAvailability asks by name (not in this library).
package com.bellafen.yyy;

public class bu {
	private static int answer;

	/** Nonzero blocks the display of ads; 0 unless a test sets it. */
	public static int xg() {
		return answer;
	}

	/** Only for tests. */
	public static void setAnswer(int value) {
		answer = value;
	}
}
