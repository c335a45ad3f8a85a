// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.util;

public class DialogSettings {

    /** Look of a MessageDialog; STYLE_IOS is a light dialog. */
    public enum STYLE {
        STYLE_IOS
    }
}
