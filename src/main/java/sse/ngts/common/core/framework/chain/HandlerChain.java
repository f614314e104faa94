/*
 * An ordered chain of uniquely named handlers, edited by name and position, that sends events and
 * exceptions through its handlers in order. Each Entry exposes a link's name, its handler and the
 * NextHandler that forwards to the following link.
 */
package sse.ngts.common.core.framework.chain;

import java.util.List;

public interface HandlerChain {
    void addAfter(String baseName, String name, Handler handler);

    void addBefore(String baseName, String name, Handler handler);

    void addFirst(String name, Handler handler);

    void addLast(String name, Handler handler);

    void clear() throws Exception;

    boolean contains(Handler handler);

    boolean contains(String name);

    void fireEvent(Event evt);

    void fireExceptionCaught(Throwable cause);

    Handler get(String name);

    List<Entry> getAll();

    Entry getEntry(String name);

    Handler.NextHandler getNextHandler(String baseName);

    /**
     * Returns the {@link ChainService} which is  the
     * owner of this chain.
     */
    ChainService getService();

    Handler remove(String name);

    String toString();

    public interface Entry {
        Handler getHandler();

        String getName();

        Handler.NextHandler getNextHandler();
    }
}
