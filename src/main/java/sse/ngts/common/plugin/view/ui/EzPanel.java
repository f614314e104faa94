/*
 * Panel with a processEvent hook for framework events; the hook does nothing unless a subclass
 * overrides it.
 */
package sse.ngts.common.plugin.view.ui;

import javax.swing.JPanel;

import sse.ngts.common.core.framework.chain.Event;

public class EzPanel extends JPanel {

    public EzPanel() {
    }

    public void processEvent(Event evt) {
    }
}
