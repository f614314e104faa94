/*
 * Flexdock view that adds a right-click popup with pin and close items to its title bar. Both
 * actions are bound to this view's persistent id, so they act only on this view. The popup can
 * only be reached where the title bar is visible.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.flexdock.view.View;
import org.flexdock.view.actions.DefaultCloseAction;
import org.flexdock.view.actions.DefaultPinAction;

public class EzView extends View {
    private JPopupMenu popup;
    private JMenuItem pinAcMenuItem;//锁定菜单项
    private JMenuItem closeAcMenuItem;//关闭菜单项

    public EzView(String persistentId, String titleText) {
        super(persistentId, titleText);
        DefaultCloseAction closeAc = new DefaultCloseAction();//new一个关闭Action，设置菜单项成为关闭菜单项
        closeAc.putValue(Action.NAME, "close");
        closeAc.setViewId(persistentId);
        DefaultPinAction pinAc = new DefaultPinAction();//new一个锁定Action,设置菜单项成为锁定菜单项
        pinAc.putValue(Action.NAME, "pin");
        pinAc.setViewId(persistentId);

        // Pin is added before close, so it is listed first; the mnemonics P and C select the items
        // while the popup is open.
        popup = new JPopupMenu();
        pinAcMenuItem = new JMenuItem(pinAc);
        pinAcMenuItem.setMnemonic('P');
        closeAcMenuItem = new JMenuItem(closeAc);
        closeAcMenuItem.setMnemonic('C');

        popup.add(pinAcMenuItem);
        popup.add(closeAcMenuItem);

        getTitlebar().addMouseListener(new MouseAdapter() {//给Titlebar加入鼠标事件
            @Override
            public void mouseClicked(MouseEvent e) { //当鼠标点击时
                // BUTTON3 is normally the right button; other buttons are ignored. The popup opens
                // at the click point relative to the title pane.
                if (e.getButton() == MouseEvent.BUTTON3) {//如果按下时为鼠标的右键时
                    popup.show(getTitlePane(), e.getX(), e.getY());
                }
            }
        });
    }

}
