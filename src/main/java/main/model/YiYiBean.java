package main.model;

/**
 * Plain holder with no accessors. All three fields stay null until assigned directly.
 */
public class YiYiBean {
    public String userId;
    public String pwd;
    public String type;
}
