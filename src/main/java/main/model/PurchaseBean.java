/*
 * A purchase user record. Many fields are typed Object, so they can hold any value type, and
 * reading them as text needs a type check.
 */
package main.model;

public class PurchaseBean {

    public int UserID;
    public String UserName;
    public Object UserPassword;
    public Object RoleID;
    public Object Department;
    public Object Mobile;
    public Object Qq;
    public Object Skype;
    public Object Comments;
    public String CreateTime;
    public String UpdateTime;
    public Object SysStatus;
    public String LastActiveTime;
    public Object ActiveIP;
    public Object ActiveArea;
    public int LoginCount;
    public double Discount;
    public Object RapnetAccount;
    public Object Email;
    public Object Sex;
    public String RealName;
    public double FancyDiscount;
}
