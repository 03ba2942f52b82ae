package main.model;

import java.io.Serializable;

/**
 * Holds only the two name fields. It is Serializable but has no fixed serialVersionUID.
 */
public class CustomerBean implements Serializable{
    public String NickName;
    public String RealName;
}
