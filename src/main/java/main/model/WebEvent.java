package main.model;

import java.util.Map;

/**
 * EventBus event of the web pages and screens: a filter with a JSON text or a parameter map.
 */
public class WebEvent {
	public String filter;						// 接收消息标示
	public String content;						// json字符串
	public String msg;
	public Map<String, Object> map;

	public WebEvent(String filter, String content) {
		this.filter = filter;
		this.content = content;
	}

	public WebEvent(String filter, Map<String, Object> map) {
		this.filter = filter;
		this.map = map;
	}

	public String getFilter() {
		return filter;
	}

	public String getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public Map<String, Object> getMap() {
		return map;
	}
}
