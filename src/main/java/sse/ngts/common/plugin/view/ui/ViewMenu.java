/*
 * Builds the window menu: a submenu with one display action for each view id known to the view
 * UIManager, followed by a command that closes all views. Labels come from the ViewMenuRes bundle
 * loaded for the zh_CN locale.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.flexdock.view.actions.DefaultDisplayAction;

import sse.ngts.common.plugin.view.EzDisplayAction;
import sse.ngts.common.plugin.view.UIManager;

/**
 * 窗体菜单类
 * 
 */
public class ViewMenu extends JMenu {
  private JMenuItem closeAllItem;
  private JMenu viewsMenu;

  /**
   * The bundle is fixed to zh_CN whatever the default locale is, and a missing key makes getString
   * throw MissingResourceException.
   */
  private ResourceBundle res = ResourceBundle.getBundle("sse.ngts.common.plugin.view.ui.res.ViewMenuRes", new Locale("zh", "CN"));

  public ViewMenu() {
    setText(res.getString("viewMenu"));
    setMnemonic('V');
    viewsMenu = new JMenu(res.getString("viewsMenuItem"));
    // Must run after viewsMenu is created, because buildItems adds its items there.
    buildItems();

    add(viewsMenu);
    addSeparator();

    // build close all command
    closeAllItem = new JMenuItem(res.getString("closeAll"));
    closeAllItem.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent event) {
        UIManager.getInstance().closeAllView();
      }
    });
    add(closeAllItem);

    addSeparator();

  }
  /**
   * 方法总结：生成关联此菜单的EzDisplayAction.
   */
  public void buildItems() {
    // Calling this again appends further items without removing the earlier ones, so each view
    // would then appear twice.
    Iterator<String> k = UIManager.getInstance().getViewIds();

    while (k.hasNext()) {
      String s = k.next();
      DefaultDisplayAction action = new EzDisplayAction(s);
      viewsMenu.add(action);
    }
  }

}
