package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng push SDK (see PushAgent): one push message. */
public class UMessage {
    public String title;
    public String text;
    /** "go_app" opens the app, "go_custom" is a custom action. */
    public String after_open = "go_app";
    /** "notification" or "custom". */
    public String display_type = "notification";
    public Map<String, String> extra = new HashMap<>();
}
