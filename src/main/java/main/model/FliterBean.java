/*
 * A response with msgcode and a list of per-order-status counts and totals.
 */
package main.model;

import java.util.List;

public class FliterBean {

    public boolean msgcode;
    public List<MsginfoBean> msginfo;

    public static class MsginfoBean {
        public int Number;
        public int OrderStatus;
        public double TotalConfirmPrice;
        public double TotalPriceUSD;
        /**
         * Has no value until code sets it, so it starts false.
         */
        public boolean isChecked;
    }
}
