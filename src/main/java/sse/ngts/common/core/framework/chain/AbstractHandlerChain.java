/*
 * Keeps named handlers in a doubly linked list between fixed head and tail sentinels, and passes
 * events and exceptions along it from the head. Each handler gets a NextHandler bound to its entry
 * and forwards only by calling it, so a walk ends at the tail's empty handler or at any handler
 * that does not forward. A handler that throws during an event walk starts an exception walk from
 * the head, and failures in that walk are only logged. The add and remove methods hold the chain's
 * lock and keep name2entry in step with the links.
 */
package sse.ngts.common.core.framework.chain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import sse.ngts.common.core.plugin.Plugin;

public abstract class AbstractHandlerChain implements HandlerChain {

    private class EntryImpl implements Entry {
        private Handler handler;
        private final String name;
        private EntryImpl nextEntry;
        private Handler.NextHandler nextHandler;
        private EntryImpl prevEntry;

        private EntryImpl(EntryImpl prevEntry, EntryImpl nextEntry, String name, Handler handler) {
            if (handler == null)
                throw new NullPointerException("handler");
            if (name == null)
                throw new NullPointerException("name");

            this.prevEntry = prevEntry;
            this.nextEntry = nextEntry;
            this.name = name;
            this.handler = handler;
            // The forwarder reads nextEntry at each call rather than capturing it, so entries
            // inserted after this one later are still reached.
            this.nextHandler = new Handler.NextHandler() {

                public void onEventArrvied(Event event) throws Exception {
                    Entry nextEntry = EntryImpl.this.nextEntry;
                    callNextOnEventArrvied(nextEntry, event);
                }

                public void onExceptionCaught(Throwable cause) throws Exception {
                    Entry nextEntry = EntryImpl.this.nextEntry;
                    AbstractHandlerChain.this.callNextExceptionCaught(nextEntry, cause);
                }

            };
        }

        /**
         * The throw is caught at the nearest link, so handlers earlier in the walk return normally
         * and the exception goes to a new walk from the head.
         */
        private void callNextOnEventArrvied(Entry entry, Event event) {

            try {
                entry.getHandler().onEventArrvied(entry.getNextHandler(), event);
            } catch (Throwable t) {
                AbstractHandlerChain.this.fireExceptionCaught(t);
            }
        }

        public Handler getHandler() {
            return handler;
        }

        public String getName() {
            return name;
        }

        public Handler.NextHandler getNextHandler() {
            return nextHandler;
        }

        @Override
        public String toString() {
            return getName() + ':' + handler;
        }
    }

    /**
     * As a SimpleHandler whose processEvent returns true, the head forwards every non-null event
     * to the first real entry.
     */
    private static class HeadHandler extends SimpleHandler {

        public HeadHandler(Plugin owner) {
            super(owner);
        }
    }

    private static class TailHandler extends SimpleHandler {

        public TailHandler(Plugin owner) {
            super(owner);
        }

        /**
         * This empty body is what ends every event walk that reaches the tail.
         */
        @Override
        public void onEventArrvied(NextHandler nextHandler, Event event) throws Exception {
        }
    }

    private static Logger log = Logger.getLogger("AbstractHandlerChain");

    /**
     * head and tail are never put in name2entry, so they cannot be looked up, used as a base name,
     * removed or cleared.
     */
    private final EntryImpl head;
    private final Map<String, Entry> name2entry = new HashMap<String, Entry>();

    private final ChainService service;

    private final EntryImpl tail;

    protected AbstractHandlerChain(ChainService service) {
        if (service == null)
            throw new NullPointerException("service");

        this.service = service;

        head = new EntryImpl(null, null, "head", new HeadHandler(null));
        tail = new EntryImpl(head, null, "tail", new TailHandler(null));

        // An empty chain is head then tail; the tail constructor already set tail.prevEntry to
        // head.
        head.nextEntry = tail;
    }

    /**
     * baseName must be registered and name unused, otherwise IllegalArgumentException is thrown.
     */
    public synchronized void addAfter(String baseName, String name, Handler handler) {
        EntryImpl baseEntry = checkOldName(baseName);

        checkAddable(name);
        register(baseEntry, name, handler);
    }

    public synchronized void addBefore(String baseName, String name, Handler handler) {
        EntryImpl baseEntry = checkOldName(baseName);

        checkAddable(name);
        // Linking after the base's predecessor places the new entry just before the base; for the
        // first entry that predecessor is head.
        register(baseEntry.prevEntry, name, handler);
    }

    public synchronized void addFirst(String name, Handler handler) {
        checkAddable(name);
        register(head, name, handler);
    }

    public synchronized void addLast(String name, Handler handler) {
        checkAddable(name);
        // tail.prevEntry is the last real entry, or head when the chain is empty.
        register(tail.prevEntry, name, handler);
    }

    private void callNextEventReceived(Entry entry, Event event) {

        try {
            entry.getHandler().onEventArrvied(entry.getNextHandler(), event);
        } catch (Throwable t) {
            fireExceptionCaught(t);
        }
    }

    /**
     * Failures here are only logged, so handling an exception never starts another walk.
     */
    private void callNextExceptionCaught(Entry entry, Throwable cause) {
        try {
            entry.getHandler().onExceptionCaught(entry.getNextHandler(), cause);
        } catch (Throwable e) {
            log.warn("", e);
        }
    }

    private void checkAddable(String name) {
        if (name2entry.containsKey(name)) {
            throw new IllegalArgumentException("Other filter is using the same name '" + name + "'");
        }
    }

    private EntryImpl checkOldName(String baseName) {
        EntryImpl e = (EntryImpl) name2entry.get(baseName);
        if (e == null) {
            throw new IllegalArgumentException("Unknown filter name:" + baseName);
        }
        return e;
    }

    public synchronized void clear() throws Exception {
        // Names are copied first because remove changes name2entry during the loop; each removal
        // runs the handler's remove hooks.
        List<String> l = new ArrayList<String>(name2entry.keySet());
        for (String name : l) {
            remove(name);
        }
    }

    /**
     * Compares handlers by reference, not equals.
     */
    public boolean contains(Handler handler) {
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            if (e.getHandler() == handler) {
                return true;
            }
            e = e.nextEntry;
        }
        return false;
    }

    public boolean contains(String name) {
        return getEntry(name) != null;
    }

    /**
     * If onPreRemove throws, the entry stays linked; if onPostRemove throws, it is already
     * unlinked.
     */
    private void deregister(EntryImpl entry) throws Exception {
        Handler handler = entry.getHandler();

        handler.onPreRemove(this, entry.getName(), entry.getNextHandler());
        deregister0(entry);
        handler.onPostRemove(this, entry.getName(), entry.getNextHandler());
    }

    /**
     * Unlinks without hooks; both neighbours exist because only real entries, never the sentinels,
     * reach here.
     */
    private void deregister0(EntryImpl entry) {
        EntryImpl prevEntry = entry.prevEntry;
        EntryImpl nextEntry = entry.nextEntry;
        prevEntry.nextEntry = nextEntry;
        nextEntry.prevEntry = prevEntry;

        name2entry.remove(entry.name);
    }

    /**
     * Exceptions from handlers never reach the caller; they go to the exception walk.
     */
    public void fireEvent(Event event) {
        Entry head = this.head;
        callNextEventReceived(head, event);
    }

    public void fireExceptionCaught(Throwable cause) {
        Entry head = this.head;
        callNextExceptionCaught(head, cause);
    }

    public Handler get(String name) {
        Entry e = name2entry.get(name);
        if (e == null) {
            return null;
        }

        return e.getHandler();
    }

    public List<Entry> getAll() {
        List<Entry> list = new ArrayList<Entry>();
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            list.add(e);
            e = e.nextEntry;
        }
        return list;
    }

    public Entry getEntry(String name) {
        Entry e = name2entry.get(name);
        if (e == null) {
            return null;
        }
        return e;
    }

    /**
     * Lets a caller send an event into the chain just after the named entry.
     */
    public Handler.NextHandler getNextHandler(String name) {
        return checkOldName(name).getNextHandler();
    }

    public ChainService getService() {
        return service;
    }

    /**
     * Example: with head, A, tail and prevEntry A, the new entry N gets prev A and next tail, then
     * tail.prevEntry and A.nextEntry become N, giving head, A, N, tail.
     */
    private void register(EntryImpl prevEntry, String name, Handler handler) {
        EntryImpl newEntry = new EntryImpl(prevEntry, prevEntry.nextEntry, name, handler);

        try {
            handler.onPreAdd(this, name, newEntry.getNextHandler());
        } catch (Exception e) {
        }

        // The old successor's back link must be set first, since the next line overwrites the
        // field this expression reads.
        prevEntry.nextEntry.prevEntry = newEntry;
        prevEntry.nextEntry = newEntry;

        name2entry.put(name, newEntry);

        try {
            handler.onPostAdd(this, name, newEntry.getNextHandler());
        } catch (Exception e) {
            // A failing onPostAdd unlinks the entry and drops its name without the remove hooks;
            // the exception is not rethrown.
            deregister0(newEntry);
        }
    }

    public synchronized Handler remove(String name) {
        EntryImpl entry = checkOldName(name);
        try {
            deregister(entry);
        } catch (Exception e) {
            // A failing remove hook is logged, as failures while handling an exception are.
            log.warn("", e);
        }
        return entry.getHandler();
    }

    @Override
    public String toString() {

        // Unlike getAll, this walk starts at head and stops at null, so the sentinels appear first
        // and last.
        EntryImpl entry = head;
        StringBuffer sb = new StringBuffer();
        sb.append("---all handlers---\n");
        while (entry != null) {
            sb.append(entry.toString() + "\n");
            entry = entry.nextEntry;
        }

        return sb.toString();
    }
}
