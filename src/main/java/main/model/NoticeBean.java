/*
 * One page of notices: page index, size, page count, total count, footer data and the row list in
 * Data.
 */
package main.model;

import java.util.List;

public class NoticeBean {

    public int PageIndex;
    public int PageSize;
    public int PageCount;
    public int TotalCount;
    public Object FooterData;
    public List<DataBean> Data;

    public static class DataBean {
        public int NoticeID;
        public int UserID;
        public String RealName;
        public String Title;
        public String Content;
        public String CreateTime;
        public int Status;
        public int PageView;
        /**
         * Unlike the other notice models, RealName here is a String.
         */
        public int  Reader;
    }
}
