/*
 * Holds one video record as public fields set by either constructor.
 */
package com.fz.genieprincesstoys.Device;

public class videoInfo {
    public String id;
    public String name;
    public String tag;
    public String path;
    /**
     * Leaves id null; the other constructor also sets it.
     */
    public videoInfo(String _name , String _tag, String _path)
    {
        name = _name;
        tag = _tag;
        path = _path;
    }

    public videoInfo(String _id, String _name , String _tag, String _path)
    {
        name = _name;
        id = _id;
        tag = _tag;
        path = _path;
    }
}
