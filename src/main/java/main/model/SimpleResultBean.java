package main.model;

public class SimpleResultBean {

    public boolean msgcode;
    /**
     * Can hold any type. Check it with instanceof before casting, and expect null when it was
     * never set.
     */
    public Object msginfo;

}
