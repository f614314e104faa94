/*
 * Tests the event handler chain: handlers registered with the coordinator get an event in order
 * until one returns false, an exception thrown by one reaches every handler's processException,
 * and a hand-built chain supports positional adds, removal by name with pre and post callbacks,
 * and clearing.
 */
package sse.ngts.common.core.framework.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HandlerChainTest {

	/**
	 * Shared by every Recorder; fire clears it before each event and returns a copy.
	 */
	static final List<String> log = new ArrayList<String>();

	static class Recorder extends SimpleHandler {
		final String name;
		/**
		 * processEvent returns pass, so false stops the event at this handler; fail makes
		 * processEvent throw instead.
		 */
		boolean pass = true;
		boolean fail;

		Recorder(String name) {
			super(null);
			this.name = name;
		}

		@Override
		public boolean processEvent(Event event) throws Exception {
			log.add(name);
			if (fail) throw new Exception("boom");
			return pass;
		}

		@Override
		public boolean processException(Throwable t) {
			// Logs name:message and returns true.
			log.add(name + ":" + t.getMessage());
			return true;
		}

		@Override
		public void onPreRemove(HandlerChain parent, String name, NextHandler nextHandler) {
			log.add(name + ":pre");
		}

		@Override
		public void onPostRemove(HandlerChain parent, String name, NextHandler nextHandler) {
			log.add(name + ":post");
		}
	}

	static List<String> fire(HandlerChain chain) {
		log.clear();
		chain.fireEvent(new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_MTT_INIT, null, null, null, null));
		return new ArrayList<String>(log);
	}

	@Test
	public void registeredHandlersReceiveEventsInOrderUntilOneStopsOrFails() {
		Recorder a = new Recorder("a"), b = new Recorder("b"), c = new Recorder("c");
		HandlerCoordinator.getInstance().registerHandler("a", a);
		HandlerCoordinator.getInstance().registerHandler("b", b);
		HandlerCoordinator.getInstance().registerHandler("c", c);
		HandlerChain chain = ChainServiceImpl.getInstance().getChain();
		assertEquals("[a, b, c]", fire(chain).toString());
		b.pass = false;
		assertEquals("[a, b]", fire(chain).toString());
		b.fail = true;
		// a and b log the event, then b throws; a, b and c each get the exception through
		// processException, while c never sees the event itself.
		assertEquals("[a, b, a:boom, b:boom, c:boom]", fire(chain).toString());
	}

	@Test
	public void handlersAreAddedWhereAskedRemovedByNameAndCleared() throws Exception {
		HandlerChain chain = new HandlerChainImpl(ChainServiceImpl.getInstance());
		Recorder v = new Recorder("v"), w = new Recorder("w"), x = new Recorder("x"), y = new Recorder("y");
		chain.addLast("x", x);
		chain.addFirst("w", w);
		chain.addAfter("x", "y", y);
		chain.addBefore("x", "v", v);
		assertEquals("[w, v, x, y]", fire(chain).toString());
		// Adding with a name already in the chain, or after a name that is not in it, throws
		// IllegalArgumentException.
		for (String[] bad : new String[][] {{"x", "x"}, {"none", "z"}}) {
			try {
				chain.addAfter(bad[0], bad[1], new Recorder("z"));
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		log.clear();
		// v's next handler forwards the event only to the handlers after v, here x then y.
		chain.getNextHandler("v").onEventArrvied(new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_MTT_INIT, null, null, null, null));
		assertEquals("[x, y]", log.toString());

		log.clear();
		assertSame(x, chain.remove("x"));
		assertEquals("[x:pre, x:post]", log.toString());
		assertEquals("[w, v, y]", fire(chain).toString());
		try {
			chain.remove("x");
			fail();
		} catch (IllegalArgumentException expected) {
		}

		log.clear();
		chain.clear();
		// Six entries: a pre and a post callback for each of the three handlers still in the
		// chain.
		assertEquals(6, log.size());
		assertEquals("[]", fire(chain).toString());
		assertFalse(chain.contains(w));
	}
}
