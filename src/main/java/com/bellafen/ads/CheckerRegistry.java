package com.bellafen.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's display rules, in the order the chain asks them.
 */
public class CheckerRegistry implements ElementSource {
    @Override
    public List<DisplayRule> getElements() {
        List<DisplayRule> rules = new ArrayList<>();
        rules.add(new ConsentPreferenceChecker());
        rules.add(new FrequencyRule());
        rules.add(new DirectAvailability());
        rules.add(new ReflectiveAvailability());
        rules.add(new NoOpPolicy());
        return rules;
    }
}
