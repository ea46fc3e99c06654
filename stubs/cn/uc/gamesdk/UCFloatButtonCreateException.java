/*
 * Stand-in for the UC channel SDK (sign-in and billing service): thrown when the float button can't be created.
 */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
    public UCFloatButtonCreateException(String message) {
        super(message);
    }
}
