package main.activity;

/**
 * An option row: its label and the code handed back on a click.
 */
public class DatasBean {
    public String name;
    public int status;

    public DatasBean(String name) {
        this.name = name;
    }

    public DatasBean(String name, int status) {
        this.name = name;
        this.status = status;
    }
}
