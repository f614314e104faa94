/*
 * A link in a handler chain. Event and exception methods pass work on only by calling the given
 * NextHandler, and AbstractHandlerChain calls the pre and post hooks around linking and unlinking
 * the handler.
 */
package sse.ngts.common.core.framework.chain;

public interface Handler {
    void destroy() throws Exception;

    void init() throws Exception;

    void onEventArrvied(NextHandler nextHandler, Event event) throws Exception;

    void onExceptionCaught(NextHandler nextHandler, Throwable cause) throws Exception;

    void onPostAdd(HandlerChain parent, String name, NextHandler nextHandler) throws Exception;

    void onPostRemove(HandlerChain parent, String name, NextHandler nextHandler) throws Exception;

    void onPreAdd(HandlerChain parent, String name, NextHandler nextHandler) throws Exception;

    void onPreRemove(HandlerChain parent, String name, NextHandler nextHandler) throws Exception;

    public interface NextHandler {
        void onEventArrvied(Event event) throws Exception;

        void onExceptionCaught(Throwable cause) throws Exception;
    }
}
