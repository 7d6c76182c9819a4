/*
 * One static, process-wide listener slot, null until set.
 */
package s;

public class RewardHolder {
    public static RewardListener listener;
}
