/*
 * Holds one gem record in public fields, mostly strings and ints, and is Serializable so that a
 * record can be passed as a whole.
 */
package main.products.web_gems.model;

import java.io.Serializable;

public class GemsRubyBean implements Serializable{

    public int ID;
    public String Supplier;
    public String OriginSN;
    public String ShortName;
    /**
     * Weight and Price are ints, so a fractional value cannot be stored here.
     */
    public int Weight;
    public int Shape;
    public String Color;//颜色

    public String Place;//生产地

    public int Process;

    public int Oiliness;

    public String Cut;//切工

    public int CutMethod;//切工样式
    public String Measurement;
    public String CertNo;
    public String CertType;
    public String Images;
    public int Price;
    public String Comments;
    public int OnShelves;
    public int Category;
    public String InsertTime;
    public String UpdateTime;
    public boolean result;
}
