/*
 * Holds one decoded config reply. Gson sets the private fields by reflection from JSON keys with
 * the same names, and the getters only read them back. Every value is kept as a String, including
 * adInterval, splashDelay and adsEnabled, so any parsing or defaulting is left to the reader.
 */
package api;

/**
 * The config the server sends to the splash; Gson fills the fields by name.
 */
public class AppConfigResponse {
    /**
     * A key missing from the JSON leaves its field null, so any getter here may return null.
     */
    private String status;
    private String serverUrl;
    private String shareUrl;
    private String rateUrl;
    private String bannerId;
    private String interstitialId;
    private String title1;
    private String title2;
    private String title3;
    private String coverUrl;
    private String iconUrl;
    private String footerText;
    private String adNetwork;
    private String adInterval;
    private String splashDelay;
    /**
     * Gson's String adapter also takes JSON booleans and numbers, storing true as "true" and 5 as
     * "5".
     */
    private String adsEnabled;

    public String getStatus() {
        return status;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdInterval() {
        return adInterval;
    }

    public String getSplashDelay() {
        return splashDelay;
    }

    public String getAdsEnabled() {
        return adsEnabled;
    }
}
