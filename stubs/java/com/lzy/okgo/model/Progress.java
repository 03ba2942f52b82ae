// A small stand-in for the OkGo library (com.lzy.okgo): the state of a download.
package com.lzy.okgo.model;

public class Progress {
    public long totalSize;
    public long currentSize;
}
