/*
 * One eagerly built shared instance carrying a reward listener and the data passed to it.
 */
package s;

public class VungleManager {
    private static final VungleManager instance = new VungleManager();

    public RewardListener rewardListener;
    public Object rewardData;

    public static VungleManager getInstance() {
        return instance;
    }
}
