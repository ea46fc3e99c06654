/*
 * Holds string resource ids that Utils.init fills by field name through reflection.
 */
package com.zalribex;

public class RStr {
    public int app_name;
    public int proj_name;
    public int root_url;
    public int runtime_json;
    public int sdk_debug;
}
