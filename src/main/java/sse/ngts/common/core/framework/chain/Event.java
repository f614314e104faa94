/*
 * Describes an event sent along a handler chain: type, id, name, text, payload, owner and creation
 * time. The type and id constants share one range of distinct numbers, from zero to twelve.
 */
package sse.ngts.common.core.framework.chain;

public interface Event {
    
    final int EVT_ID_UNKNOWN = 0;
    final int EVT_TYPE_UNKNOWN = 1;
    final int EVT_TYPE_NET = 2;
    final int EVT_TYPE_APP = 3;
    final int EVT_TYPE_UI = 4;
    
    final int EVT_ID_MTT_INIT = 5;
    final int EVT_ID_MTT_LOADED = 6;
    
    final int EVT_ID_MTT_CONTENT_SHOW = 7;
    
    final int EVT_ID_MTT_RELOAD_SHOW = 8;
    
    final int EVT_ID_DEFAULT_SHOW = 9;
    
    final int EVT_ID_ADD_FOLDER = 10;
    
    final int EVT_ID_CHECK = 11;
    
    final int EVT_ID_DUMP_MTT_DEF = 12;
    
    public int getId();
    
    public String getName();
    
    public String getTxt();
    
    public int getType();
    
    public Object getOwner();
    
    public Object getData();
    
    public long getTimeStamp();
    
}
