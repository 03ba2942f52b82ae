/*
 * Carries a supplier name, a numeric type and a detail string in one Serializable object; the
 * constructor sets all three, and the fields stay public and writable.
 */
package main.products.web_gems.model;

import java.io.Serializable;

public class EventBusBean implements Serializable{

    public EventBusBean(String supplier, int type, String data) {
        this.supplier = supplier;
        this.type = type;
        this.data = data;
    }

    public String supplier;//供应商名字
    public int type;//类型
    public String data;//传递过来的详情
}
