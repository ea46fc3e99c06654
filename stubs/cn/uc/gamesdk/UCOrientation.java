/*
 * Stand-in for the UC channel SDK (sign-in and billing service): the screen orientation of UC's UI.
 */
package cn.uc.gamesdk;

public enum UCOrientation {
    LANDSCAPE
}
