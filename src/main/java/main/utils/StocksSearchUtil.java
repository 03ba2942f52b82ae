/*
 * Keeps fixed option tables for a stock search filter, covering weight, shape, color, clarity,
 * fluorescence, certificate, cut, price mode and price range, and turns them into lists of
 * SearchFilterBean. Each table row is a string array, and the getters copy its columns by position
 * into the bean constructor, so column order is what ties the tables to the bean. Each call builds
 * a new raw ArrayList. The tables are public, static and not final, so any change made to them
 * shows up in later lists.
 */
package main.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Most tables have three columns, read as Default, CN and EN, and their getters pass column 0
 * again as Default_Min; the weight tables add a fourth column that becomes Default_Min. Several
 * tables alternate between two runs: colors_white goes D, K, E, L on to J, NN, and claritys goes
 * FL, SI1, IF, SI2. The prices table pairs a numeric range such as "3000-5000" with the label
 * "3K-5K" and leaves its third column empty.
 */
public class StocksSearchUtil {

    //重量
    public static String[][] mix_weights = {
            {"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"},
            {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"},
            {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"},
            {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"},
            {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"},
            {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"},
            {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"},
            {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"},
            {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"},
            {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"},
            {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"},
            {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}
    };

    //重量Adapter
    public static String[][] mix_weights_adapter = {
            {"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"},
            {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"},
            {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"},
            {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"},
            {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"},
            {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"},
            {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"},
            {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"},
            {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"},
            {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"},
            {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"},
            {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}

    };

    //形状
    public static String[][] shapes = {
            {"1", "圆形", "1"},
            {"3", "长祖母绿", "3"},
            {"8", "心形", "8"},
            {"17", "方祖母绿", "4"},
            {"6", "梨形", "6"},
            {"4", "长雷迪恩", "4"},
            {"2", "公主方", "2"},
            {"18", "方雷迪恩", "18"},
            {"10", "垫形", "10"},
            {"9", "三角形", "9"},
            {"5", "椭圆形", "5"},
            {"11", "其它", "11"},
            {"7", "马眼形", "7"}
    };

    //白色系列颜色
    public static String[][] colors_white = {
            {"D", "D", "D"},
            {"K", "K", "K"},
            {"E", "E", "E"},
            {"L", "L", "L"},
            {"F", "F", "F"},
            {"M", "M", "M"},
            {"G", "G", "G"},
            {"N", "N", "N"},
            {"H", "H", "H"},
            {"O-T", "O-T", "O-T"},
            {"I", "I", "I"},
            {"U-Z", "U-Z", "U-Z"},
            {"J", "J", "J"},
            {"NN", "NN", "NN"}
    };

    //fancy系列颜色
    public static String[][] colors_fancy = {
            {"yellow", "黄色", "yellow"},
            {"black", "黑色", "black"},
            {"pink", "粉色", "pink"},
            {"brown", "棕色", "brown"},
            {"orange", "橙色", "orange"},
            {"blue", "蓝色", "blue"},
            {"green", "绿色", "green"},
            {"purple", "紫色", "purple"},
            {"gray", "灰色", "gray"},
            {"other", "其它", "other"}
    };

    //净度
    public static String[][] claritys = {
            {"FL", "FL", "FL"},
            {"SI1", "SI1", "SI1"},
            {"IF", "IF", "IF"},
            {"SI2", "SI2", "SI2"},
            {"VVS1", "VVS1", "VVS1"},
            {"SI3", "SI3", "SI3"},
            {"VVS2", "VVS2", "VVS2"},
            {"I1", "I1", "I1"},
            {"VS1", "VS1", "VS1"},
            {"I2-I3", "I2-I3", "I2-I3"},
            {"VS2", "VS2", "VS2"},
            {"NN", "NN", "NN"}
    };

    //荧光
    public static String[][] fluenscences = {
            {"N", "N", "N"},
            {"VSL", "VSL", "VSL"},
            {"F", "F", "F"},
            {"M", "M", "M"},
            {"S", "S", "S"},
            {"VS", "VS", "VS"},
            {"NN", "NN", "NN"}
    };

    //证书
    public static String[][] certTypes = {
            {"gia", "GIA", "GIA"},
            {"igi", "IGI", "IGI"},
            {"hrd", "HRD", "HRD"},
            {"egl", "EGL", "EGL"},
            {"ngtc", "NGTC", "NGTC"},
            {"other", "其它", "other"},
            {"nn", "NN", "NN"}
    };

    //切工
    public static String[][] cuts = {
            {"EX", "3EX", "3EX"},
            {"VG", "VG+", "VG+"},
            {"GD", "GD+", "GD+"},
            {"FR", "F+", "F+"},
            {"PR", "P+", "P+"},
            {"NN", "NN", "NN"}
    };

    //退点 单价 总价
    public static String[][] shots = {
            {"DIS", "退点", "DIS"},
            {"PER", "单价", "PER"},
            {"TOTAL", "总价", "TOTAL"}
    };
    //单价 总价
    public static String[][] shots_fancy = {
            {"PER", "单价", "PER"},
            {"TOTAL", "总价", "TOTAL"}
    };


    //价格
    public static String[][] prices = {
            {"0-3000", "小于3K", ""},
            {"3000-5000", "3K-5K", ""},
            {"5000-8000", "5K-8K", ""},
            {"8000-10000", "8K-10K", ""},
            {"10000-20000", "1W-2W", ""},
            {"20000-30000", "2W-3W", ""},
            {"30000-50000", "3W-5W", ""},
            {"50000-80000", "5W-8W", ""},
            {"80000-100000", "8W-10W", ""},
            {"100000-90000000", "大于10W", ""},
    };

    /**
     * 获取重量的数据源
     *
     * @param isAdapter 是否是adapter形式
     * @return 数据源
     */
    public static List getMixWeightList(boolean isAdapter) {
        List maxWeightList = new ArrayList();
        // Both branches are bounded by mix_weights.length, so mix_weights_adapter needs at least
        // as many rows. It now holds the same twelve rows, ordered 0.30, 1.00, 0.40, 1.50 and so
        // on, which interleaves the first and last six rows of mix_weights.
        for (int i = 0; i < mix_weights.length; i++) {
            if (isAdapter) {//适配器形式
                // Column 3 becomes Default_Min, so the row "1.00-1.10" gives Default_Min
                // "1.00-1.05".
                maxWeightList.add(new SearchFilterBean(mix_weights_adapter[i][0], mix_weights_adapter[i][1], mix_weights_adapter[i][2], mix_weights_adapter[i][3]));
            } else {//列表形式
                maxWeightList.add(new SearchFilterBean(mix_weights[i][0], mix_weights[i][1], mix_weights[i][2], mix_weights[i][3]));
            }
        }
        return maxWeightList;
    }

    /**
     * 获取形状的数据源
     *
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getShapeList(boolean isFancy) {
        List shapeList = new ArrayList();
        for (int i = 0; i < shapes.length; i++) {
            // Column 0 is passed twice, as Default and as Default_Min. The row {"17", "方祖母绿", "4"}
            // gives Default "17", EN "4" and Default_Min "17"; it is the one shape row whose first
            // and third columns differ.
            shapeList.add(new SearchFilterBean(shapes[i][0], shapes[i][1], shapes[i][2], shapes[i][0]));
        }
        return shapeList;
    }

    /**
     * 获取全部颜色的数据源
     *
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getColorList(boolean isFancy) {
        List colorList = new ArrayList();
        // isFancy picks the table: true gives ten named colors from colors_fancy, and false gives
        // fourteen letter grades from colors_white.
        if (isFancy) {
            for (int i = 0; i < colors_fancy.length; i++) {
                colorList.add(new SearchFilterBean(colors_fancy[i][0], colors_fancy[i][1], colors_fancy[i][2], colors_fancy[i][0]));
            }
        } else {
            for (int i = 0; i < colors_white.length; i++) {
                colorList.add(new SearchFilterBean(colors_white[i][0], colors_white[i][1], colors_white[i][2], colors_white[i][0]));
            }
        }
        return colorList;
    }

    /**
     * 获取全部证书的数据源
     *
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getCertTypeList(boolean isFancy) {
        List certTypeList = new ArrayList();
        for (int i = 0; i < certTypes.length; i++) {
            // Column 0 holds the lower-case code, for example "gia", and is used for both Default
            // and Default_Min, while column 1 holds the label "GIA".
            certTypeList.add(new SearchFilterBean(certTypes[i][0], certTypes[i][1], certTypes[i][2], certTypes[i][0]));
        }
        return certTypeList;
    }
    /**
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getClarityList(boolean isFancy) {//获取全部净度的数据源
        List clarityList = new ArrayList();
        for (int i = 0; i < claritys.length; i++) {
            // Rows keep the table's alternating order, so the list starts FL, SI1, IF, SI2.
            clarityList.add(new SearchFilterBean(claritys[i][0], claritys[i][1], claritys[i][2], claritys[i][0]));
        }
        return clarityList;
    }

    /**
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getCutList(boolean isFancy) {//获取全部切割的数据源
        List cutList = new ArrayList();
        for (int i = 0; i < cuts.length; i++) {
            // Default keeps the short code, such as "VG", while CN and EN both hold the label
            // "VG+".
            cutList.add(new SearchFilterBean(cuts[i][0], cuts[i][1], cuts[i][2], cuts[i][0]));
        }
        return cutList;
    }

    /**
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getFluorescenceList(boolean isFancy) {//获取全部荧光的数据源
        List fluorescenceList = new ArrayList();
        for (int i = 0; i < fluenscences.length; i++) {
            // Builds seven beans, one for each fluenscences row, and each bean has the same value
            // in all four fields.
            fluorescenceList.add(new SearchFilterBean(fluenscences[i][0], fluenscences[i][1], fluenscences[i][2], fluenscences[i][0]));
        }
        return fluorescenceList;
    }

    /**
     * @param isFancy 是否是fancy
     * @return 数据源
     */
    public static List getShotList(boolean isFancy) {//获取全部单价的数据源
        List shotList = new ArrayList();
        // Note the negation: when isFancy is false the list has three beans, DIS, PER and TOTAL,
        // and when it is true the list has only PER and TOTAL.
        if (!isFancy) {
            for (int i = 0; i < shots.length; i++) {
                shotList.add(new SearchFilterBean(shots[i][0], shots[i][1], shots[i][2], shots[i][0]));
            }
        } else {
            for (int i = 0; i < shots_fancy.length; i++) {
                shotList.add(new SearchFilterBean(shots_fancy[i][0], shots_fancy[i][1], shots_fancy[i][2], shots_fancy[i][0]));
            }
        }
        return shotList;
    }


    /**
     * A plain holder for one filter option, with public mutable fields. The constructor takes
     * Default first even though that field is declared third, so callers must follow the parameter
     * order rather than the field order.
     */
    public static class SearchFilterBean {
        public String CN;
        public String EN;
        public String Default;
        public String Default_Min;


        /**
         * No argument is checked, and null strings are stored as they are.
         */
        public SearchFilterBean(String aDefault, String CN, String EN, String Default_Min) {
            this.CN = CN;
            this.EN = EN;
            this.Default = aDefault;
            this.Default_Min = Default_Min;
        }
    }
}
