/*
 * An order count reply: msgcode plus a list with one entry per order status, each with a count and
 * two price totals. In the sample, each status code appears once, and the status codes are not
 * consecutive. Setters and getters store and return values as they are.
 */
package main.model;

import java.util.List;

public class OrderNumberBean {

    /**
     * msgcode : true
     * msginfo : [{"TotalConfirmPrice":0,"TotalPriceUSD":0,"Number":1,"OrderStatus":0},{"TotalConfirmPrice":0,"TotalPriceUSD":0,"Number":0,"OrderStatus":1},{"TotalConfirmPrice":0,"TotalPriceUSD":0,"Number":0,"OrderStatus":4},{"TotalConfirmPrice":0,"TotalPriceUSD":0,"Number":0,"OrderStatus":5},{"TotalConfirmPrice":0,"TotalPriceUSD":0,"Number":0,"OrderStatus":6},{"TotalConfirmPrice":502.87006,"TotalPriceUSD":81,"Number":32,"OrderStatus":8}]
     */

    public boolean msgcode;
    /**
     * Entries are not indexed by status, so a caller looking for one status must search by
     * OrderStatus rather than by list position.
     */
    public List<MsginfoEntity> msginfo;

    public void setMsgcode(boolean msgcode) {
        this.msgcode = msgcode;
    }

    public void setMsginfo(List<MsginfoEntity> msginfo) {
        this.msginfo = msginfo;
    }

    public boolean isMsgcode() {
        return msgcode;
    }

    public List<MsginfoEntity> getMsginfo() {
        return msginfo;
    }

    /**
     * Matches one element of msginfo in the sample, where zero totals come with small counts and
     * the last status holds most of the orders.
     */
    public static class MsginfoEntity {
        /**
         * TotalConfirmPrice : 0.0
         * TotalPriceUSD : 0.0
         * Number : 1
         * OrderStatus : 0
         */

        public double TotalConfirmPrice;
        public double TotalPriceUSD;
        public int Number;
        public int OrderStatus;
        /**
         * Not part of the sample payload and has no accessor; it starts false and changes only
         * when code sets it.
         */
        public boolean isChecked;

        public void setTotalConfirmPrice(double TotalConfirmPrice) {
            this.TotalConfirmPrice = TotalConfirmPrice;
        }

        public void setTotalPriceUSD(double TotalPriceUSD) {
            this.TotalPriceUSD = TotalPriceUSD;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public double getTotalConfirmPrice() {
            return TotalConfirmPrice;
        }

        public double getTotalPriceUSD() {
            return TotalPriceUSD;
        }

        public int getNumber() {
            return Number;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }
    }
}
