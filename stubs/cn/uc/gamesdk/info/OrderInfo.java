/*
 * Stand-in for the UC channel SDK (sign-in and billing service): UC's order for a paid payment.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
