/*
 * A flat set of public fields, plus two nested types: MomentEntity (text and image list) and
 * OtherInfoEntity (a stone's grading and price values). Only moment and index have accessors;
 * every other field is read and written directly. Fields left unset hold Java defaults, so strings
 * and lists are null, numbers are zero and booleans are false.
 */
package main.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 用于JsInterface 与 js交互的javabean
 */

public class JavascriptInterfaceBean implements Serializable {

    //方法名
    public String functionName;
    //通过此路径打开其他界面（H5界面）
    public String url;
    //回调
    public String callback;
    //标题
    public String title;

    public String text;
    public String msg;
    public String intent;
    public String data;
    public String targetId;
    public String targetName;
    public String type;
    public String right_btn_text;
    public String left_btn_text;
    public String placeholder;
    /**
     * Plain strings. MomentEntity.images, by contrast, is a list of ImagesEntity objects with four
     * fields each.
     */
    public List<String> images;

    /**
     * Defaults to 0 when unset, so a reader cannot tell an unset index from a real first index.
     */
    public int index;
    public boolean result;
    public boolean is_chat_available;
    public boolean isReFreshList;

    //collected dialog param
    public boolean isCancelable;
    public String content;
    public String userId;

    //for login
    public String pwd;
    public boolean is_login_succeed;

    //Sharesdkpage
    public String message;
    public String imgUrl;
    public boolean isRefreshGoods;
    public String goodUrl;
    public boolean is_cannot_send_msg;
    public String function_menu;
    public String pdfUrl;
    public String certNumber;
    public String certType;
    public String goods_type;
    public String copy_text;
    public String RoleID;
    /**
     * Null unless it is set; readers of getMoment should handle a missing value.
     */
    public MomentEntity moment;
    public OtherInfoEntity other_info;
    /**
     * Rates are kept as strings, unlike the numeric pricing fields in OtherInfoEntity, so any
     * arithmetic needs a parse first.
     */
    public String DiasRate;
    public String ParcelRate;
    public String GemRate;
    public String EmeraldRate;
    public String RingRate;
    public String CustomerId;
    public String Tel;
    public String WeChat;
    public String QQ;

    /**
     * Simple accessors that store and return the field as it is, with no checks.
     */
    public void setMoment(MomentEntity moment) {
        this.moment = moment;
    }



    public void setIndex(int index) {
        this.index = index;
    }

    public MomentEntity getMoment() {
        return moment;
    }

    public int getIndex() {
        return index;
    }



    /**
     * Pairs one text with a list of images. Both are null until they are set.
     */
    public static class MomentEntity {
        /**
         * text : 测试
         * images : [{"filename":"","original":"","small":"","large":""}]
         */
        public String text;
        public List<ImagesEntity> images;

        public void setText(String text) {
            this.text = text;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
        }

        public String getText() {
            return text;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        /**
         * Four string variants of one image; any of them may be null or empty, as in the sample.
         */
        public static class ImagesEntity {
            /**
             * filename :
             * original :
             * small :
             * large :
             */
            public String filename;
            public String original;
            public String small;
            public String large;

            public void setSmall(String small) {
                this.small = small;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getSmall() {
                return small;
            }

            public String getLarge() {
                return large;
            }

            public String getOriginal() {
                return original;
            }

            public String getFilename() {
                return filename;
            }
        }
    }

    /**
     * Holds values only. Nothing here computes totals or applies the rate, so the dollar and rmb
     * fields stay consistent only if whoever fills them keeps them so.
     */
    public static class OtherInfoEntity {
        /**
         * isFancy : 1 //是否是彩钻   1/是    0/否
         * color : Fancy Pinkish-Orange//颜色
         * clarity : VS1//净度
         * cert_type : CGL//格式
         * goods_type : 1//商品类型
         * certNo : 1234567890//证书号
         * weight : 1//重量
         * international_quotation_dollar: 50 国际行情
         * international_quotation_rmb: 50 //国际行情
         * total_price_dollar: 50  //美元总价
         * unit_price_dollar: 2500 //Unit Price (USD/Ct
         * discount: 92  //折扣：
         * total_price_rmb: 133 //人民币总价：
         * unit_price_rmb:2500.0 //单价
         * rate: 7.02   //汇率
         */
        public String color;
        public String clarity;
        public String cert_type;
        public String goods_type;
        public double international_quotation_dollar;
        public double total_price_dollar;
        public double total_price_rmb;
        public double international_quotation_rmb;
        public double unit_price_dollar;
        public double unit_price_rmb;
        public double weight;
        /**
         * A float, while every other price field is a double.
         */
        public float  discount;
        public double rate;

        public int isFancy;
        public String certNo;

    }
}
