/*
 * Holds a supplier list made of a result flag plus rows. Each row names a supplier by short and
 * full name and carries a ClassifyEntity of four booleans for gems, stocks, inlays and parcels.
 * All fields are private behind plain setters and getters that store and return values as given.
 * The outer class and both nested classes implement Serializable, so the whole tree can be
 * serialised as long as the list put in rows is serializable too.
 */
package main.products.web_gems.model;

import java.io.Serializable;
import java.util.List;

public class SupplierBean implements Serializable{

    /**
     * This is false until set, since Java defaults boolean fields to false.
     */
    private boolean result;
    /**
     * This is null until setRows is called; getRows then returns the same list, not a copy.
     */
    private List<RowsEntity> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity implements Serializable{

        private String supplier;
        private String short_name;
        /**
         * This is null until set, so a flag getter must not be called on getClassify's result
         * without a null check.
         */
        private ClassifyEntity classify;
        private String full_name;

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setClassify(ClassifyEntity classify) {
            this.classify = classify;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getShort_name() {
            return short_name;
        }

        public ClassifyEntity getClassify() {
            return classify;
        }

        public String getFull_name() {
            return full_name;
        }

        public static class ClassifyEntity implements Serializable{

            /**
             * All four flags default to false, so a flag that was never set reads false.
             */
            private boolean gems;
            private boolean stocks;
            private boolean inlays;
            private boolean parcels;

            public void setGems(boolean gems) {
                this.gems = gems;
            }

            public void setStocks(boolean stocks) {
                this.stocks = stocks;
            }

            public void setInlays(boolean inlays) {
                this.inlays = inlays;
            }

            public void setParcels(boolean parcels) {
                this.parcels = parcels;
            }

            public boolean isGems() {
                return gems;
            }

            public boolean isStocks() {
                return stocks;
            }

            public boolean isInlays() {
                return inlays;
            }

            public boolean isParcels() {
                return parcels;
            }
        }
    }
}
