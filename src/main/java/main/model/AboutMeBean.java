/*
 * A flat account profile record with public fields and no logic. Rebate and discount values are
 * doubles, while ActiveArea is an Object that can hold any value type. Unset fields keep Java
 * defaults, so numbers read as zero and strings as null.
 */
package main.model;

public class AboutMeBean {

    public int UserID;
    public String UserName;
    public String UserPassword;
    public int CustomerID;
    public String RoleID;
    public double Rebate;
    public double EmeraldRebate;
    public double GemRebate;
    public double RingRebate;
    public double ParcelRebate;
    public double PrimeGoldRebate;
    public double FancyRebate;
    public double Discount;
    public double Discounts;
    public int SalesUserID;
    public int PurchaseUserID;
    public int LoginCount;
    public int SysStatus;
    public String LastActiveTime;
    public String ActiveIP;
    public Object ActiveArea;
    public String Url;
    public int IsRebate;
    public String Comments;
    public String CreateTime;
    public String UpdateTime;
    public String RealName;
    public String NickName;
    public String Mobile;
    public String Department;
    public String Email;
    public String Qq;
    public String RapnetAccount;
    public String Skype;
    public double FancyDiscount;
    public double USDBalance;
    public double Balance;



    public String Introducer;
    /**
     * A separate field from Qq above; the two names differ only in case, so each one is filled on
     * its own.
     */
    public String QQ;
    public String CompanyName;
    public int Sex;

    public String RoleNames;

    public String OpenId;
}
