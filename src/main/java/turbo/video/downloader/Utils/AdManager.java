package turbo.video.downloader.Utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Manages ad functionality including banner and interstitial ads.
 * This class handles loading, displaying, and destroying ads.
 */
public class AdManager {
    /**
     * This context is passed to every AdView and InterstitialAd created here.
     */
    private final Context context;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Constructs a new AdManager with the given context.
     *
     * @param context The context in which the ads are to be displayed.
     */
    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Loads and displays a banner ad in the specified layout.
     *
     * @param view        The view containing the ad container.
     * @param layout      The ID of the layout where the banner ad will be displayed.
     * @param placementID The Facebook placement ID for the banner ad.
     */
    public void loadBannerAd(View view, int layout, String placementID) {
        // The layout id must resolve to a LinearLayout inside view; if the lookup returns null,
        // addView fails.
        LinearLayout adContainer = view.findViewById(layout);
        adView = new AdView(context, placementID, AdSize.BANNER_HEIGHT_50);
        // The view is added before loading, so the container holds it even when loading fails.
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // The failed view stays in its container and in the field, so destroyBannerAd
                // still destroys it.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * Loads and prepares an interstitial ad with the specified placement ID.
     *
     * @param placementID The Facebook placement ID for the interstitial ad.
     */
    public void loadInterstitialAd(String placementID) {
        // Each call replaces the field; a previous interstitial is not destroyed here.
        interstitialAd = new InterstitialAd(context, placementID);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed ad is destroyed and not reloaded here; the screen loads again when it
                // resumes.
                destroyInterstitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After dismissal the shown ad is destroyed and a fresh one is loaded, so the next
                // showInterstitialAd call has one coming.
                destroyInterstitialAd();
                loadInterstitialAd(placementID);
            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();

        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Destroys the interstitial ad if it is loaded, and clears the reference.
     */
    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Shows the interstitial ad if it is loaded and valid.
     */
    public void showInterstitialAd() {
        // Shows only an ad that has finished loading and has not been invalidated; otherwise the
        // call does nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }

    /**
     * Destroys the banner ad if it is loaded.
     */
    public void destroyBannerAd() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
