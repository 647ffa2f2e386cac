package com.bellafen.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DisplayRuleChain {

    private List<DisplayRule> rules;
    private Context context;

    public DisplayRuleChain(Context c) {
        rules = new ArrayList<>();
        context = c;
        rules.addAll(createRuleSource().getElements());
	}

	private ElementSource createRuleSource() {
		return new CheckerRegistry();
	}

	/**
	 * Order matters: a rule's allow is checked before its block, and null rules are skipped. With
	 * no rules, or none deciding, display is allowed.
	 */
	public boolean shouldDisplay() {
		// The first rule that allows or blocks display decides
		for (DisplayRule rule : this.rules) {
			if (rule != null) {
				if (rule.allowsDisplay(this.context)) {
					return true;
				} else {
					if (rule.blocksDisplay(this.context)) {
						return false;
					}
				}
			}
		}
		
		// If no rules block display, then display the ad
		return true;
	}
}
