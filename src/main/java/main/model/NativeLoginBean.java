/*
 * A login reply holding the msgcode flag, a message and a DataEntity with the user's ids, role and
 * rights strings.
 */
package main.model;

public class NativeLoginBean {

    public boolean msgcode;
    /**
     * Typed Object, so direct assignment can store any value type, while setMsginfo accepts only a
     * String.
     */
    public Object msginfo;
    public DataEntity data;

    public void setMsgcode(boolean msgcode) {
        this.msgcode = msgcode;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isMsgcode() {
        return msgcode;
    }

    public Object getMsginfo() {
        return msginfo;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        public int UserID;
        public String UserName;
        public String UserPassword;
        /**
         * A String here, while the profile record AboutMeBean stores CustomerID as an int.
         */
        public String CustomerID;
        public double Discount;
        public String Discounts;
        public String RoleID;
        public String UserRoles;
        public String SupplierKey;
        public String Rights;
    }
}
