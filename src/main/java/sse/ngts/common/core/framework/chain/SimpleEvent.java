/*
 * Holds one event's values and stamps it with the current time in milliseconds when built.
 */
package sse.ngts.common.core.framework.chain;

public class SimpleEvent implements Event {

    protected Object data;
    protected int Id;
    protected String name;
    protected Object owner;
    protected String text;
    protected int type;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, returned by getTimeStamp.
     */
    protected long time;

    public SimpleEvent(int type, int Id, String name, Object data, Object owner, String text) {
        this.type = type;
        this.Id = Id;
        this.name = name;
        this.data = data;
        this.owner = owner;
        this.text = text;
        this.time = System.currentTimeMillis();
    }
    {
        // This initializer runs before the constructor body, so the constructor's arguments always
        // replace these defaults.
        type = Event.EVT_TYPE_UNKNOWN;
        Id = Event.EVT_ID_UNKNOWN;
    }

    public Object getData() {
        return data;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public Object getOwner() {
        return owner;
    }

    public String getTxt() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getTimeStamp() {
        return time;
    }
}
