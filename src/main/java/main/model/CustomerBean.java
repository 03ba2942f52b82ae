/*
 * A serializable record carrying only a customer's nick name and real name.
 */
package main.model;

import java.io.Serializable;

public class CustomerBean implements Serializable{
    public String NickName;
    public String RealName;
}
