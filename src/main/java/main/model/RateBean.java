/*
 * Holds a response made of a boolean msgcode and a list of MsginfoEntity records, each a flat set
 * of numeric and text settings. Every field is public and has a getter and setter that only read
 * or write it, so code may use either path and sees the same state. Nothing validates, converts or
 * copies values on the way in or out.
 */
package main.model;

import java.util.List;

public class RateBean {

    /**
     * Starts as false because a new instance takes the boolean default, and only the setter or a
     * direct write changes it.
     */
    public boolean msgcode;
    /**
     * Null until assigned. getMsginfo returns this same list reference, so changes a caller makes
     * through it show up here.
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
     * Static nested class, so entries can be created without an enclosing RateBean instance.
     */
    public static class MsginfoEntity {

        /**
         * Unset ints read as 0 and unset doubles as 0.0, so a zero here cannot be told apart from
         * a value that was never filled in.
         */
        public int SysSettingID;
        public int CurrentSet;
        public double Rate;
        public double PurchaseExchangerate;
        public double GlobalDiscountReturn;
        public double GlobalFancyDiscountReturn;
        /**
         * The String fields are null until set.
         */
        public String Notice;
        /**
         * Kept as raw text and never parsed into a date type here, so any format check falls to
         * the caller.
         */
        public String UpdateTime;
        public String Group4C;
        public String GroupFancy4C;
        public String GroupAmount;

        public void setSysSettingID(int SysSettingID) {
            this.SysSettingID = SysSettingID;
        }

        public void setCurrentSet(int CurrentSet) {
            this.CurrentSet = CurrentSet;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public void setPurchaseExchangerate(double PurchaseExchangerate) {
            this.PurchaseExchangerate = PurchaseExchangerate;
        }

        public void setGlobalDiscountReturn(double GlobalDiscountReturn) {
            this.GlobalDiscountReturn = GlobalDiscountReturn;
        }

        public void setGlobalFancyDiscountReturn(double GlobalFancyDiscountReturn) {
            this.GlobalFancyDiscountReturn = GlobalFancyDiscountReturn;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setGroup4C(String Group4C) {
            this.Group4C = Group4C;
        }

        public void setGroupFancy4C(String GroupFancy4C) {
            this.GroupFancy4C = GroupFancy4C;
        }

        public void setGroupAmount(String GroupAmount) {
            this.GroupAmount = GroupAmount;
        }

        public int getSysSettingID() {
            return SysSettingID;
        }

        public int getCurrentSet() {
            return CurrentSet;
        }

        public double getRate() {
            return Rate;
        }

        public double getPurchaseExchangerate() {
            return PurchaseExchangerate;
        }

        public double getGlobalDiscountReturn() {
            return GlobalDiscountReturn;
        }

        public double getGlobalFancyDiscountReturn() {
            return GlobalFancyDiscountReturn;
        }

        public String getNotice() {
            return Notice;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getGroup4C() {
            return Group4C;
        }

        public String getGroupFancy4C() {
            return GroupFancy4C;
        }

        public String getGroupAmount() {
            return GroupAmount;
        }
    }
}
