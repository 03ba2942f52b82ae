/*
 * Carries a goods type code with a text payload and an optional JSON string; the two-argument
 * constructor leaves json null, and getStr and setStr read and write the content field.
 */
package main.products.web_gems.custommsg;

public class DataEvent {
	private String content;
	private String json;
	private int goodsType;

	public DataEvent(int goodsType, String content) {
		super();
		this.goodsType = goodsType;
		this.content = content;
	}

	public DataEvent(String json, int goodsType, String content) {
		super();
		this.json = json;
		this.goodsType = goodsType;
		this.content = content;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getStr() {
		return content;
	}

	public void setStr(String content) {
		this.content = content;
	}

}
