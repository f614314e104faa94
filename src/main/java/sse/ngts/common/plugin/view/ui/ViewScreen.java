package sse.ngts.common.plugin.view.ui;

import java.awt.BorderLayout;

import sse.ngts.common.core.framework.chain.Event;

/**
 * The screen shown in the main view: holds one panel and passes it every event.
 */
public class ViewScreen extends EzPanel {

    private EzPanel panel;

    public ViewScreen(EzPanel panel) {
        this.panel = panel;
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    @Override
    public void processEvent(Event evt) {
        // Events go only to the held panel.
        panel.processEvent(evt);
    }
}
