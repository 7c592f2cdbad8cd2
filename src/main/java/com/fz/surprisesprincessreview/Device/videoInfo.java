package com.fz.surprisesprincessreview.Device;

public class videoInfo {
    public String name;
    public String id;
    public String tag;
    public String path;
    /**
     * Leaves id null; used where no server id is known.
     */
    public videoInfo(String n, String t, String p)  {
        name = n;
        tag = t;
        path = p;
    }
    public videoInfo(String i, String n, String t, String p)  {
        name = n;
        id = i;
        tag = t;
        path = p;
    }
}
