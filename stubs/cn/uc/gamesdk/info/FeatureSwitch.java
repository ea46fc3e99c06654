/*
 * Stand-in for the UC channel SDK (sign-in and billing service): the features the game switches on.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
    private final boolean payHistory;
    private final boolean logout;

    public FeatureSwitch(boolean payHistory, boolean logout) {
        this.payHistory = payHistory;
        this.logout = logout;
    }
}
