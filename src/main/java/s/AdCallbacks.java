/*
 * Two static hooks that the ad code fires through closeAd and completeAd; each call runs its
 * Runnable if one is set, and does nothing while it is null.
 */
package s;

/**
 * The game registers what runs when a video ad closes and when one was watched to the end.
 */
public class AdCallbacks {
    public static Runnable onClose;
    public static Runnable onComplete;

    public static void closeAd() {
        if (onClose != null) {
            onClose.run();
        }
    }

    public static void completeAd() {
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
