/*
 * Stand-in for the UC channel SDK (sign-in and billing service): one payment asked of UC.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String customInfo;
    private int serverId;
    private String notifyUrl;
    private float amount;
    private String transactionNumCP;

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " amount=" + amount + " transactionNumCP=" + transactionNumCP
                + " notifyUrl=" + notifyUrl + " customInfo=" + customInfo;
    }
}
