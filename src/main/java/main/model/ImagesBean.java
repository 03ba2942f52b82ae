package main.model;

/**
 * A boolean result plus a single image string, as in the sample below.
 */
public class ImagesBean {

    /**
     * result : true
     * images : small
     */

    public boolean result;
    public String images;
}
