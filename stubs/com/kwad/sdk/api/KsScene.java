// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsScene (an ad request).
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
