/*
 * Checks that the focus chain wraps: after the last component comes the first, before the first
 * comes the last, and before the second comes the first.
 */
package sse.ngts.common.plugin.view.ui;

import static org.junit.Assert.assertSame;

import javax.swing.JButton;

import org.junit.Test;

public class SmplFocusTraversalPolicyTest {

	@Test
	public void focusWrapsAtBothEndsOfTheChain() {
		SmplFocusTraversalPolicy policy = new SmplFocusTraversalPolicy();
		JButton first = new JButton(), second = new JButton(), last = new JButton();
		policy.addComponentToFocusChain(first);
		policy.addComponentToFocusChain(second);
		policy.addComponentToFocusChain(last);
		assertSame(first, policy.getComponentAfter(null, last));
		assertSame(last, policy.getComponentBefore(null, first));
		assertSame(first, policy.getComponentBefore(null, second));
	}
}
