/*
 * A generic reply envelope: a boolean msgcode plus a payload msginfo of type T.
 */
package main.model;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable{

    private static final long serialVersionUID = 5213230387175987834L;

    public boolean msgcode;
    public T msginfo;
}
