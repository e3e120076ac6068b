// Stand-in for the ad network's configuration (no ad SDK is served): it configures nothing.
package ads;

import android.app.Activity;

public class AdConfig {
    public static AdConfig builder(Activity activity) {
        return new AdConfig();
    }

    public AdConfig withTopSlot(int slot) {
        return this;
    }

    public AdConfig withBottomSlot(int slot) {
        return this;
    }

    public void build() {
    }

    public static void init(Activity activity) {
    }
}
