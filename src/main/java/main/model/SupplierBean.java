/*
 * Serializable record of one supplier, with public fields for identity and contact text, several
 * rebate rates and integer status values. Every field has a getter and a setter that only return
 * or assign it, so direct field access and accessor calls see the same state. CreateTime, Country
 * and ShipTime are typed Object, so whatever value their setters receive is kept as is and callers
 * must cast on read.
 */
package main.model;

import java.io.Serializable;

/**
 * Serialization writes every non-transient field, Password included. It fails with
 * NotSerializableException if an Object field holds a value whose class is not serializable.
 */
public class SupplierBean implements Serializable {

    /**
     * The Object type lets this hold any value, unlike UpdateTime, which is a String, so the two
     * need different handling when compared or formatted.
     */
    public Object CreateTime;
    public String UpdateTime;
    /**
     * Ints default to 0 when unset, so this class cannot tell a 0 ID apart from a missing one.
     */
    public int SupplierID;
    public int UserID;
    public int Spotdata;
    public String SupplierCode;
    public String SupplierShortName;
    public String SupplierName;
    public String RapnetID;
    public String UserName;
    public String Password;
    public String Skype;
    public Object Country;
    /**
     * The rebate doubles are stored as given with no range check, and unset ones read as 0.0.
     */
    public double Rebate;
    public double FancyRebate;
    public double ParcelRebate;
    public double RingRebate;
    public double GemRebate;
    public double EmeraldRebate;
    public double PrimeGoldRebate;
    public String DeliveryAddress;
    public String Url;
    public String Introduction;
    /**
     * Plain int codes. No set of allowed values is enforced here.
     */
    public int SysStatus;
    public int Sort;
    public Object ShipTime;
    public String Email;
    public int Datastate;
    public int SupplierType;
    public int SupplierRoleID;

    /**
     * Accepts any object, including null, and stores the reference unchanged.
     */
    public void setCreateTime(Object CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setSupplierID(int SupplierID) {
        this.SupplierID = SupplierID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setSpotdata(int Spotdata) {
        this.Spotdata = Spotdata;
    }

    public void setSupplierCode(String SupplierCode) {
        this.SupplierCode = SupplierCode;
    }

    public void setSupplierShortName(String SupplierShortName) {
        this.SupplierShortName = SupplierShortName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public void setRapnetID(String RapnetID) {
        this.RapnetID = RapnetID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * Stores the string exactly as passed, with no hashing or encoding in this class.
     */
    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setSkype(String Skype) {
        this.Skype = Skype;
    }

    /**
     * Like setCreateTime, this keeps whatever reference it is given, with no type check.
     */
    public void setCountry(Object Country) {
        this.Country = Country;
    }

    public void setRebate(double Rebate) {
        this.Rebate = Rebate;
    }

    public void setFancyRebate(double FancyRebate) {
        this.FancyRebate = FancyRebate;
    }

    public void setParcelRebate(double ParcelRebate) {
        this.ParcelRebate = ParcelRebate;
    }

    public void setRingRebate(double RingRebate) {
        this.RingRebate = RingRebate;
    }

    public void setGemRebate(double GemRebate) {
        this.GemRebate = GemRebate;
    }

    public void setEmeraldRebate(double EmeraldRebate) {
        this.EmeraldRebate = EmeraldRebate;
    }

    public void setPrimeGoldRebate(double PrimeGoldRebate) {
        this.PrimeGoldRebate = PrimeGoldRebate;
    }

    public void setDeliveryAddress(String DeliveryAddress) {
        this.DeliveryAddress = DeliveryAddress;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public void setSysStatus(int SysStatus) {
        this.SysStatus = SysStatus;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setDatastate(int Datastate) {
        this.Datastate = Datastate;
    }

    public void setSupplierType(int SupplierType) {
        this.SupplierType = SupplierType;
    }

    public void setShipTime(Object ShipTime) {
        this.ShipTime = ShipTime;
    }

    public void setSupplierRoleID(int SupplierRoleID) {
        this.SupplierRoleID = SupplierRoleID;
    }

    /**
     * Returns the stored reference typed as Object, so a caller that expects a particular type
     * must check or cast it.
     */
    public Object getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public int getUserID() {
        return UserID;
    }

    public int getSpotdata() {
        return Spotdata;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public String getSupplierShortName() {
        return SupplierShortName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getRapnetID() {
        return RapnetID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getSkype() {
        return Skype;
    }

    public Object getCountry() {
        return Country;
    }

    /**
     * Returns the raw stored rate. Any scaling into a percentage or a factor is left to callers.
     */
    public double getRebate() {
        return Rebate;
    }

    public double getFancyRebate() {
        return FancyRebate;
    }

    public double getParcelRebate() {
        return ParcelRebate;
    }

    public double getRingRebate() {
        return RingRebate;
    }

    public double getGemRebate() {
        return GemRebate;
    }

    public double getEmeraldRebate() {
        return EmeraldRebate;
    }

    public double getPrimeGoldRebate() {
        return PrimeGoldRebate;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public String getUrl() {
        return Url;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getSysStatus() {
        return SysStatus;
    }

    public int getSort() {
        return Sort;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * Same as getCreateTime: the value comes back untyped and must be cast by the caller.
     */
    public Object getShipTime() {
        return ShipTime;
    }

    public int getDatastate() {
        return Datastate;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public int getSupplierRoleID() {
        return SupplierRoleID;
    }
}
