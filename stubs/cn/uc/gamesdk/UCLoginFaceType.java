/*
 * Stand-in for the UC channel SDK (sign-in and billing service): the login UI's type.
 */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
