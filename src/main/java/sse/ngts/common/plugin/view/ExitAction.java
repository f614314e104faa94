/*
 * Menu action that asks for confirmation before exiting. Its label is the "exit" entry of the
 * zh_CN resource bundle. Choosing Yes in the dialog calls RuntimeManager's exitApplication with
 * status 0.
 */
package sse.ngts.common.plugin.view;

import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import sse.ngts.common.core.framework.RuntimeManager;

public class ExitAction extends AbstractAction {
    private ResourceBundle res = ResourceBundle.getBundle("sse.ngts.common.plugin.view.ui.res.MainFrameRes", new Locale("zh", "CN"));

    public ExitAction() {
        this.putValue(Action.NAME, res.getString("exit"));
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int result = JOptionPane.showConfirmDialog(UIManager.getInstance().getFrame(), "确认要退出系统吗?", "确认", JOptionPane.YES_NO_OPTION);
        // Only YES_OPTION exits; answering No or closing the dialog returns without any effect.
        if (result == JOptionPane.YES_OPTION) {
            RuntimeManager.getInstance().exitApplication(0);
        }
    }
}
