package api;

/** What an order row asks of its list: OrderFragment carries out the actions RvOrderAdapter's buttons start. */
public interface ApiService {
    void cancelOrder(String orderId);

    void deleteOrder(String orderId);

    void buyAgain(String orderId);

    void cancelRefund(String refundId);
}
