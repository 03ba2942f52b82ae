/*
 * Plain data holder for one contact, with public fields read directly; info logs three of them.
 */
package com.mellevex.app.bean;

import main.utils.utilslibary.util.LogUtils;

public class ContactsBean {
    public String RealName;
    public String Mobile;
    public String Qq;
    public String WeChat;

    public void info(){
        LogUtils.w("info",Qq+"-"+WeChat+"-"+Mobile);
    }
}
