/*
 * Groups three String fields, all null until assigned, with no methods or validation.
 */
package main.model;

public class YiYiBean {
    public String userId;
    public String pwd;
    public String type;
}
