package main.model;

public class ImagesBean {

    /**
     * result : true
     * images : small
     */

    public boolean result;
    public String images;
}
