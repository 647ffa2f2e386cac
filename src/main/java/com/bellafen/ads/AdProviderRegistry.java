/*
 * Fills the waterfall's provider list with two network adapters.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.List;

public class AdProviderRegistry extends AdWaterfall {
    public static class ProviderListBuilder extends AdWaterfall.ListedAdLoader {
        public ProviderListBuilder(Context context) {
            super(context);
        }

        @Override
        protected List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> providers) {
            // These go after any providers already in the list, primary first, and the same list
            // is returned.
            providers.add(new PrimaryNetworkAdapter.Provider(context));
            providers.add(new SecondaryNetworkAdapter.Provider(context));

            return providers;
        }
    }
}
