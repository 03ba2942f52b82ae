package main.products.web_gems.custommsg;

/**
 * Holds content and goodsType, plus json only when the three-argument constructor or setJson
 * supplies it; otherwise json stays null.
 */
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

	/**
	 * Returns content; setStr writes the same field.
	 */
	public String getStr() {
		return content;
	}

	public void setStr(String content) {
		this.content = content;
	}

}
