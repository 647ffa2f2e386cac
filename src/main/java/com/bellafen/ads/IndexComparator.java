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
		Integer total1 = AdStats.getTotalImpressions(key1);
		Integer total2 = AdStats.getTotalImpressions(key2);
		// Equal totals, or both null, fall back to position in order. An item not in order has
		// index -1 and sorts first.
		if (total1 == total2 || (total1 != null && total1.equals(total2))) return Integer.valueOf(order.indexOf(key1)).compareTo(Integer.valueOf(order.indexOf(key2)));
		return total1.compareTo(total2);
	}
}
