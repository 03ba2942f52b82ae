/*
 * Serializable record of one user's details, held as public fields with no methods. Many fields
 * are typed Object, so they accept any value and readers must cast them.
 */
package main.model;

import java.io.Serializable;

public class SaleBean implements Serializable {

    public String CreateTime;
    public String UpdateTime;
    public int UserID;
    public String UserName;
    public String RealName;
    /**
     * Serializing an instance throws NotSerializableException if any Object field holds a value
     * whose class is not Serializable.
     */
    public Object UserPassword;
    public Object Sex;
    public Object RoleID;
    public Object Department;
    public Object Mobile;
    public Object Email;
    public Object Qq;
    public Object Skype;
    public Object ActiveIP;
    public Object ActiveArea;
    public Object SysStatus;
    public int LoginCount;
    public double Discount;
    public double FancyDiscount;
    public Object Comments;
    public Object RapnetAccount;
    public String LastActiveTime;
}
