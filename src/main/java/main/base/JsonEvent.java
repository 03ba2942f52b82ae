/*
 * Message object posted on the event bus. It carries a result string together with a filter tag
 * naming its receiver, plus an optional count, message, callback and token.
 */
package main.base;

public class JsonEvent {
	public String json;						// 返回的json字符串
	public String mFilter;						// 接收消息标示
	public int count;
	public String msg;
	public String callBack;
	public String token;
	
	/**
	 * Each constructor fills only its own fields. The rest stay null, or 0 for count.
	 */
	public JsonEvent(String mFilter,String json,String token,String callBack,int count){
		this.callBack=callBack;
		this.count=count;
		this.mFilter=mFilter;
		this.token=token;
		this.json=json;
		
	}
	public JsonEvent(String mFilter,String json,String callBack,int count){
		this.callBack=callBack;
		this.count=count;
		this.mFilter=mFilter;
		this.json=json;
		
	}
	
	public JsonEvent(String mFilter,String json){
		this.json=json;
		this.mFilter=mFilter;
	}
	
	
	public JsonEvent(String mFilter,String json,String msg){
		this.json=json;
		this.mFilter=mFilter;
		this.msg=msg;
	}
	
	public JsonEvent(String mFilter,int count){
		this.mFilter=mFilter;
		this.count=count;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public String getCallBack() {
		return callBack;
	}

	public void setCallBack(String callBack) {
		this.callBack = callBack;
	}

	/**
	 * getmFilter and getJson return a single space instead of null, so callers can call string
	 * methods on them. getMsg, getToken and getCallBack may still return null.
	 */
	public String getmFilter() {
		return mFilter ==null ? " " : mFilter;
	}

	public void setmFilter(String mFilter) {
		this.mFilter = mFilter;
	}

	public String getJson() {
		return json == null ? " " : json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
}
