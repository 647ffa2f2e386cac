package com.bellafen.ads;

import java.util.Comparator;
import java.util.List;

final class IndexComparator implements Comparator {
	final List order;
	IndexComparator(List order) {
		this.order = order;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByIndex((AdInfo) o1, (AdInfo) o2);
	}

	public int compareByIndex(AdInfo key1, AdInfo key2) {
		int total1 = AdStats.getTotalImpressions(key1);
		int total2 = AdStats.getTotalImpressions(key2);
		// Equal totals fall back to position in order. An item not in order has index -1 and sorts
		// first.
		if (total1 == total2) return Integer.compare(order.indexOf(key1), order.indexOf(key2));
		return Integer.compare(total1, total2);
	}
}
