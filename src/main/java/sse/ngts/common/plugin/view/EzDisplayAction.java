/*
 * Flexdock display action that opens the view through UIManager.openView, then repaints the main
 * frame so the viewport redraws with the newly shown view.
 */
package sse.ngts.common.plugin.view;

import java.awt.event.ActionEvent;

import org.flexdock.view.View;
import org.flexdock.view.actions.DefaultDisplayAction;

public class EzDisplayAction extends DefaultDisplayAction {
    public EzDisplayAction(String name) {
        super(name);
    }

    /**
     * 打开窗口
     */
    @Override
    public void actionPerformed(View view, ActionEvent evt) {
        UIManager.getInstance().openView(view);
        UIManager.getInstance().getFrame().repaint();
    }
}
