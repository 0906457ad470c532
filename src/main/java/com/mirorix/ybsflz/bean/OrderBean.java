/*
 * Read-only order holder, which ConfirmOrderBean extends. The order fields are strings, followed
 * by a list of ProductBean lines and one RefundBean. product is null when it is not filled, and
 * refund is null when none is given.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** An order with its products and refund. */
public class OrderBean {
    private String id;
    private String orderid;
    private String create_time;
    /**
     * amount and status are strings, and this class does not interpret status values.
     */
    private String amount;
    private String status;
    private String pay_time;
    private List<ProductBean> product;
    private RefundBean refund;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public RefundBean getRefund() {
        return refund;
    }

    /**
     * A product line with a title, a price and an is_package flag, all kept as strings. Declaring
     * the fields around the getter has no effect in Java.
     */
    public static class ProductBean {
        private String is_package;
    
        public String getIs_package() {
            return is_package;
        }

        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A refund keeps its own id, status and amount apart from the order's, and nothing here checks
     * one against the other.
     */
    public static class RefundBean {
        private String id;
        private String status;
    
        public String getId() {
            return id;
        }
    
        public String getStatus() {
            return status;
        }

        private String way;
        private String amount;

        public String getWay() {
            return way;
        }

        public String getAmount() {
            return amount;
        }
    }
}
