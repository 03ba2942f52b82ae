/*
 * Holds the fields of a contact card, each with a fixed default, so a new instance is already
 * filled in and has contact enabled.
 */
package main.products.web_gems.model;

public class ContactBean {
    public boolean isCanContat = true;
    public String targetId = "10000000000";
    public String text = "总价:$2222 类型:碧玺\n重量:11  形状:圆形\n切工:EX  处理:有烧 ";
    public String title = "这是：彩宝红宝";
    public String imgUrl = "http://apitest.example/images/gems/6e632476-2b25-11e7-bd7f-00163e00b689_0_800x800.jpg";
}
