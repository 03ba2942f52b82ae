/*
 * Holds paired option tables for a search form. Each front_ array lists the labels shown to the
 * user, and the norm_ array of the same topic holds, at the same index, the value actually used as
 * the key. The list getters copy an array into a new ArrayList in array order, so a position
 * picked in a front list finds its key at the same position in the matching norm list. The map
 * getters pair the two arrays index by index, turning a shown label straight into its key.
 */
package main.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseOptions {
	/**
	 * Each front/norm pair must keep the same length and order: front_colors and norm_colors both
	 * have 28 entries, and entry 18, 黄色, maps to YELLOW.
	 */
	public static String[] front_colors = {"D","E","F","G","H","I","J","K","L","M","N","O-P","Q-R","S-T","U-V","W-X","Y-Z","NN","黄色","粉色","橙色","绿色","灰色","黑色","棕色","蓝色","紫色","其它"};
	public static String[] norm_colors = {"D","E","F","G","H","I","J","K","L","M","N","O-P","Q-R","S-T","U-V","W-X","Y-Z","NN","YELLOW","PINK","ORANGE","GREEN","GRAY","BLACK","BROWN","BLUE","PURPLE","OTHER"};
	/**
	 * front_main_colors and norm_main_colors both have 37 entries. The first 11 are identical in
	 * both, and at index 11 帕拉伊巴 pairs with PARAIBA.
	 */
	public static String[] front_main_colors = {"D-E","F-G","H","I-J","K-L","M-N","5A","4A","3A","2A","1A","帕拉伊巴","西瓜","卢比来","红色","蓝色","绿色","木佐","VVGREEN","薰衣草","皇家兰","VVBLUE","彩色蓝宝","鸽血红","VVRED","VRED","PINK-RED","RED-PINK","黄色","粉色","黑色","啡色","香槟","矢车菊","双色","彩色","其它"};
	public static String[] norm_main_colors = {"D-E","F-G","H","I-J","K-L","M-N","5A","4A","3A","2A","1A","PARAIBA","WATERMELON","RUPIAH","RED","BLUE","GREEN","MUZO","VVGREEN","LAVENDER","ROYALBLUE","VVBLUE","COLORBLUE","VIVIDRED","VVRED","VRED","PINK-RED","RED-PINK","YELLOW","PINK","BLACK","BROWN","ORANGE","CORNFLOWERBLUE","TWO-TONE","COLOUR","OTHER"};
	public static String[] front_main_claritys = {"VVS","VS","SI","P","其他"};
	public static String[] norm_main_claritys = {"VVS","VS","SI","P","OTHER"};
	public static String[] front_claritys = {"FL","IF","VVS1","VVS2","VS1","VS2","SI1","SI2","SI3","I1","I2","I3","NN"};
	public static String[] norm_claritys = {"FL","IF","VVS1","VVS2","VS1","VS2","SI1","SI2","SI3","I1","I2","I3","NN"};
	public static String[] front_places = {"中国","香港","印度","美国","比利时","以色列","泰国","阿联酋","深圳","广州","北京","其他"};
	public static String[] norm_places = {"CHN","HK","IND","USA","BEL","ISR","THA","ARE","SZ","GZ","BJ","OTHER"};
	/**
	 * Status keys are numeric strings: the label at index i maps to the key i+1, so 在库 at index 0
	 * sends 1.
	 */
	public static String[] front_status = {"在库","借出","实验室","保留","展会","报关中"};
	public static String[] norm_status = {"1","2","3","4","5","6"};
	
	/**   该搜索项作为选择项显示的内容 */
	public static List<String> getFrontColorList(){
		// A fresh list is built on every call, so callers may add, remove or reorder it without
		// touching the shared array.
		List<String> list=new ArrayList<String>();
		for (String string : front_colors) {
			list.add(string);
		}
		return list;
	}
	
	/** 作为实际访问的key值 */
	public static  List<String> getNormColorList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_colors) {
			list.add(string);
		}
		return list;
	}
	
	/**   该搜索项作为选择项显示的内容 */
	public static List<String> getFrontMainColorList(){
		List<String> list=new ArrayList<String>();
		for (String string : front_main_colors) {
			list.add(string);
		}
		return list;
	}
	
	/** 作为实际访问的key值 */
	public static  List<String> getNormMainColorList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_main_colors) {
			list.add(string);
		}
		return list;
	}
	
	/**  该搜索项作为选择项显示的内容 */
	public static List<String> getFrontClarityList(){
		List<String> list=new ArrayList<String>();
		for (String string : front_claritys) {
			list.add(string);
		}
		return list;
	}
	
	/** 作为实际访问的key值 */
	public static List<String> getNormClarityList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_claritys) {
			list.add(string);
		}
		return list;
	}
	
	/**   该搜索项作为选择项显示的内容 */
	public static List<String> getFrontPlaceList(){
		List<String> list=new ArrayList<String>();
		for (String string : front_places) {
			list.add(string);
		}
		return list;
	}
	
	/** 作为实际访问的key值 */
	public static List<String> getNormPlaceList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_places) {
			list.add(string);
		}
		return list;
	}
	
	/**   该搜索项作为选择项显示的内容 */
	public static List<String> getFrontStatusList(){
		List<String> list=new ArrayList<String>();
		for (String string : front_status) {
			list.add(string);
		}
		return list;
	}
	
	/** 作为实际访问的key值 */
	public static List<String> getNormStatusList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_status) {
			list.add(string);
		}
		return list;
	}
	
	
	/**   该搜索项作为选择项显示的内容 */
	public static List<String> getFrontMainClarityList(){
		List<String> list=new ArrayList<String>();
		for (String string : front_main_claritys) {
			list.add(string);
		}
		return list;
	}
	/** 作为实际访问的key值 */
	public static List<String> getNormMainClarityList(){
		List<String> list=new ArrayList<String>();
		for (String string : norm_main_claritys) {
			list.add(string);
		}
		return list;
	}
	
	public static  Map<String,String> getNormColorMap() {
		Map<String,String> temp=new HashMap<String, String>();
		// The loop runs over the front array and reads the norm array at the same index. A norm
		// array shorter than its front array throws ArrayIndexOutOfBoundsException. A repeated
		// front label keeps only the key of its last occurrence.
		for (int i = 0; i < front_colors.length; i++) {
			temp.put(front_colors[i], norm_colors[i]);
		}
		return temp;
	}
	public static  Map<String,String> getNormMainColorMap() {
		Map<String,String> temp=new HashMap<String, String>();
		for (int i = 0; i < front_main_colors.length; i++) {
			temp.put(front_main_colors[i], norm_main_colors[i]);
		}
		return temp;
	}
	public static  Map<String,String> getNormClarityMap() {
		Map<String,String> temp=new HashMap<String, String>();
		for (int i = 0; i < front_claritys.length; i++) {
			temp.put(front_claritys[i], norm_claritys[i]);
		}
		return temp;
	}
	public static  Map<String,String> getNormMainClarityMap() {
		Map<String,String> temp=new HashMap<String, String>();
		for (int i = 0; i < front_main_claritys.length; i++) {
			temp.put(front_main_claritys[i], norm_main_claritys[i]);
		}
		return temp;
	}
	public static  Map<String,String> getNormPlaceMap() {
		Map<String,String> temp=new HashMap<String, String>();
		for (int i = 0; i < front_places.length; i++) {
			// For example, the label at index 1, 香港, maps to HK.
			temp.put(front_places[i], norm_places[i]);
		}
		return temp;
	}
	public static  Map<String,String> getNormStatusMap() {
		Map<String,String> temp=new HashMap<String, String>();
		for (int i = 0; i < front_status.length; i++) {
			temp.put(front_status[i], norm_status[i]);
		}
		return temp;
	}

	
}
