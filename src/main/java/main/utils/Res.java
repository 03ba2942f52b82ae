package main.utils;

/**
 * Resource ids looked up by name.
 */
public class Res {

    public static int getDimenID(String name) {
        SysApplication app = SysApplication.getInstance();
        return app.getResources().getIdentifier(name, "dimen", app.getPackageName());
    }
}
