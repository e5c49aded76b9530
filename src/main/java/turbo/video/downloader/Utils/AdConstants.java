package turbo.video.downloader.Utils;

/**
 * Holds constant values for ad placements.
 * <p>
 * This class provides static constants for the IDs of different types of ads used in the application.
 * </p>
 */
public class AdConstants
{
    /**
     * Placement ID for banner ads.
     */
    public static String BANNER_ID = "YOUR_BANNER_PLACEMENT_ID";

    /**
     * Placement ID for interstitial ads.
     */
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Placement ID for native ads.
     */
    public static String NATIVE_ID = "Native ID";
}
