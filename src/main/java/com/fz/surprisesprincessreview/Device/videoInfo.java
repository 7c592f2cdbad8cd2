/*
 * Plain holder for one video's name, id, tag and path. The three-argument constructor leaves id
 * null, and the four-argument one takes id first.
 */
package com.fz.surprisesprincessreview.Device;

public class videoInfo {
    public String name;
    public String id;
    public String tag;
    public String path;
    public videoInfo(String _name, String _tag, String _path)  {
        name = _name;
        tag = _tag;
        path = _path;
    }
    public videoInfo(String _id, String _name, String _tag, String _path)  {
        name = _name;
        id = _id;
        tag = _tag;
        path = _path;
    }
}
