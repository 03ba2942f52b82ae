/*
 * Pairs a boolean msgcode with an untyped msginfo payload, the same two field names RateBean uses
 * with a typed list.
 */
package main.model;

public class SimpleResultBean {

    public boolean msgcode;
    public Object msginfo;

}
