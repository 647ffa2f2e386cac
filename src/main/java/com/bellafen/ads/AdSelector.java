package com.bellafen.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AdSelector {
	/**
	 * The ads to cache and show, fewest total impressions first. Ties keep the config's order, or
	 * the schedule's when the config has one; then only the scheduled ads are picked, once per
	 * place in the schedule.
	 */
	static List selectAds(List ads) {
		AdConfig2 cfg = AdConfigManager.getInstance().getConfig();
		List order = ads;
		if (cfg.hasScheduleData()) {
			order = new ArrayList();
			for (Object id : cfg.schedule) {
				for (Object ad : ads) {
					if (((AdInfo) ad).id == (Long) id) {
						order.add(ad);
					}
				}
			}
		}
		List selected = new ArrayList(order);
		Collections.sort(selected, new IndexComparator(order));
		return selected;
	}
}
