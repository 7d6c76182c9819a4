/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package s;

/**
 * Filled in by the game: receives the reward of a fully watched rewarded video.
 */
public interface RewardListener {
    void reward(Object data);
}
