/*
 * A single process-wide static flag, false until some code sets it.
 */
package s;

/**
 * Set by whoever asks for a rewarded video; the video listeners clear it when the ad ends.
 */
public class AdFlags {
    public static boolean rewardPending = false;
}
