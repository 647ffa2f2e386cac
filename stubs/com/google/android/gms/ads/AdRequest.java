// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here); the stand-in
// serves test devices as any other.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
