// Stand-in for the payment service (WeChat Pay, Alipay) that recharges study coins: no charge is ever paid.
package standin;

public class Billing {
    /** Asks the payer uid for money yuan by way ("wechat" or "alipay"); the answer is always unpaid. */
    public boolean charge(String uid, int money, String way) {
        return false;
    }
}
