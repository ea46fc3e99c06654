/*
 * Stand-in for the UC channel SDK (sign-in and billing service): the listener through which UC answers.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
