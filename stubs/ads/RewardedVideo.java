package ads;

/**
 * Stand-in for the rewarded-video ad network, which can't be had here: no ad is shown, and every
 * video counts as watched at once.
 */
public final class RewardedVideo {

    private RewardedVideo() {
    }

    /**
     * Shows a video and runs onRewarded once it has been watched.
     */
    public static void show(Runnable onRewarded) {
        onRewarded.run();
    }
}
