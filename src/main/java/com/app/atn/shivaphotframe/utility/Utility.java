package com.app.atn.shivaphotframe.utility;

/**
 * The app's label and package, named in the share text.
 */
public class Utility {
    public static String app_name="Photo Frame";
    public static String package_name="com.app.atn.shivaphotframe";
}
