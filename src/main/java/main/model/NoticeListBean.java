/*
 * A notice list reply: msgcode plus one page of notices in msginfo. The page fields match
 * NoticeBean, but in the rows RealName and Status are typed Object instead of String and int.
 * Every setter and getter stores or returns the field as it is, with no checks. Unset fields keep
 * Java defaults: null for objects and lists, zero for ints, false for the flag.
 */
package main.model;

import java.util.List;

public class NoticeListBean {

    public boolean msgcode;
    /**
     * Null until set; callers must check it before reading the page fields.
     */
    public MsginfoEntity msginfo;

    public void setMsgcode(boolean msgcode) {
        this.msgcode = msgcode;
    }

    public void setMsginfo(MsginfoEntity msginfo) {
        this.msginfo = msginfo;
    }

    public boolean isMsgcode() {
        return msgcode;
    }

    public MsginfoEntity getMsginfo() {
        return msginfo;
    }

    /**
     * Paging metadata and rows for one page. None of the counts are checked against each other or
     * against the size of Data, so the values are reported exactly as set.
     */
    public static class MsginfoEntity {

        public int PageIndex;
        public int PageSize;
        public int PageCount;
        public int TotalCount;
        public Object FooterData;
        /**
         * Null until set, and it may hold fewer rows than PageSize, for example on the last page.
         */
        public List<DataEntity> Data;

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setFooterData(Object FooterData) {
            this.FooterData = FooterData;
        }

        public void setData(List<DataEntity> Data) {
            this.Data = Data;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getPageCount() {
            return PageCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public Object getFooterData() {
            return FooterData;
        }

        public List<DataEntity> getData() {
            return Data;
        }

        /**
         * One notice row. The setters and getters do nothing beyond storing and returning each
         * field.
         */
        public static class DataEntity {

            public int NoticeID;
            public int UserID;
            /**
             * Object rather than String, so a caller that needs text must check the type or
             * convert it.
             */
            public Object RealName;
            public String Title;
            public String Content;
            public String CreateTime;
            /**
             * Object rather than an int, unlike NoticeBean.DataBean, so a numeric comparison needs
             * a type check first.
             */
            public Object Status;
            public int PageView;
            public int Reader;

            public void setNoticeID(int NoticeID) {
                this.NoticeID = NoticeID;
            }

            public void setUserID(int UserID) {
                this.UserID = UserID;
            }

            public void setRealName(Object RealName) {
                this.RealName = RealName;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setStatus(Object Status) {
                this.Status = Status;
            }

            public void setPageView(int PageView) {
                this.PageView = PageView;
            }

            public void setReader(int Reader) {
                this.Reader = Reader;
            }

            public int getNoticeID() {
                return NoticeID;
            }

            public int getUserID() {
                return UserID;
            }

            public Object getRealName() {
                return RealName;
            }

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public Object getStatus() {
                return Status;
            }

            public int getPageView() {
                return PageView;
            }

            public int getReader() {
                return Reader;
            }
        }
    }
}
