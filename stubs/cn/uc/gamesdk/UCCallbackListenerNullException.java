/*
 * Stand-in for the UC channel SDK (sign-in and billing service): thrown when a listener is null.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
    public UCCallbackListenerNullException() {
        super("listener is null");
    }
}
