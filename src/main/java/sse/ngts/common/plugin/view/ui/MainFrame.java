/*
 * Main application window that builds its toolbar, dock panel, status panel and menus when init()
 * runs, not in the constructor, so the getters return null before init. It adds the File, View and
 * Help menus through UIManager.addMenu, which needs this frame's menu bar, so the menu bar is
 * created and set first. UIManager.init calls init() and then attaches docking to getDockPanel().
 * Closing the window clicks the exit item, which routes the close through ExitAction's
 * confirmation.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.border.DropShadowBorder;

import sse.ngts.common.plugin.view.ExitAction;
import sse.ngts.common.plugin.view.UIManager;

/**
 * 主窗口
 * 
 */
public class MainFrame extends EzFrame {

	/**
	 * 停靠框架面板
	 */
	private JPanel dockPanel;

	/**
	 * 退出动作
	 */
	private Action exitAction;

	/**
	 * 退出菜单项
	 */
	private JMenuItem exitMenuItem;

	/**
	 * 文件菜单项
	 */
	private JMenu fileMenu;

	/**
	 * 帮助菜单项
	 */
	private JMenu helpMenu;

	/**
	 * 视图菜单项
	 */
	private JMenu viewMenu;

	/**
	 * 主菜单
	 */
	private JMenuBar menubar;

	/**
	 * 资源包，用于符合国际化
	 */
	private ResourceBundle res = ResourceBundle.getBundle(
			"sse.ngts.common.plugin.view.ui.res.MainFrameRes", new Locale("zh",
					"CN"));

	/**
	 * 状态面板
	 */
	private JPanel statusPanel;

	/**
	 * 工具栏
	 */
	private JToolBar toolbar;

	/**
	 * 给停靠框架面板增加边框
	 */
	private void addBoarder() {
		// Black drop shadow at 0.3 opacity, drawn on all four sides of the dock panel.
		DropShadowBorder dsb = new DropShadowBorder(Color.BLACK, 1, 0.3f, 1,
				true, true, true, true);
		dockPanel.setBorder(dsb);
	}

	public JPanel getDockPanel() {
		return dockPanel;
	}

	public JMenu getFileMenu() {
		return fileMenu;
	}

	public JMenu getHelpMenu() {
		return helpMenu;
	}

	public JMenu getViewMenu() {
		return viewMenu;
	}

	public JMenuBar getMenubar() {
		return menubar;
	}

	public JPanel getStatusPanel() {
		return statusPanel;
	}

	public JToolBar getToolbar() {
		return toolbar;
	}

	/**
	 * 设置主框架的显示大小和布局，并设置相应的菜单项目
	 */
	public void init() {
		initComponents();
	}
	
    /**
     * The cast is needed because the field is typed JMenu; it is valid only after init, which
     * stores a ViewMenu there.
     */
    public void buildViewMenuItems() {
        ((ViewMenu)viewMenu).buildItems();
    }

	private void initComponents() {
		toolbar = new JToolBar();
		toolbar.setFloatable(false);
		// The toolbar is hidden and cannot float, so items added through UIManager.addToToolbar
		// stay unseen until something makes it visible.
		toolbar.setVisible(false);

		statusPanel = new JPanel();
		dockPanel = new JPanel();
		menubar = new JMenuBar();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setJMenuBar(menubar);

		dockPanel.setLayout(new BorderLayout());

		GroupLayout layout = new GroupLayout(getContentPane());
		this.getContentPane().setLayout(layout);
		// Horizontally, all three components span the full width, the toolbar starting from a
		// default width of 549.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(toolbar, GroupLayout.DEFAULT_SIZE,
				549, Short.MAX_VALUE).add(dockPanel, GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(statusPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		// Vertically, the toolbar is fixed at 25 pixels and followed by a related gap. The dock
		// panel takes all extra height, and the status panel keeps its preferred height at the
		// bottom.
		layout
				.setVerticalGroup(layout.createParallelGroup(
						GroupLayout.LEADING).add(
						layout
								.createSequentialGroup()
								.add(toolbar, GroupLayout.PREFERRED_SIZE, 25,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(dockPanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).add(statusPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)));

		addBoarder();

		Dimension scnSize = Toolkit.getDefaultToolkit().getScreenSize();
		// pack() below, and again in UIManager.showMainFrame, replaces this full-screen size with
		// the preferred size.
		this.setSize(scnSize.width, scnSize.height);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage("./misc/xicon.gif"));
		this.setResizable(true);
		// Keeps the frame at least 600 by 400 when the user resizes it.
		this.setMinimumSize(new Dimension(600, 400));
		// Replaces the DISPOSE_ON_CLOSE set above, so the close button never closes the window by
		// itself; the window listener below hands the close to the exit action.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		exitAction = new ExitAction();
		exitMenuItem = new JMenuItem(exitAction);
		exitMenuItem.setMnemonic('X');
		// Ctrl+X runs the same confirm-and-exit action as the menu item.
		exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				KeyEvent.CTRL_MASK));

		fileMenu = new JMenu(res.getString("file"));
		fileMenu.setMnemonic('F');
		// Menus are added in the order File, View, Help, giving indices 0, 1 and 2 for
		// UIManager.addMenuitem and addSparator.
		UIManager.getInstance().addMenu(fileMenu);
		// Exit is the File menu's only item here; addToFileMemu later inserts items above it.
		fileMenu.add(exitMenuItem);

		viewMenu = new ViewMenu();
		UIManager.getInstance().addMenu(viewMenu);

		helpMenu = new JMenu(res.getString("help"));
		helpMenu.setMnemonic('H');
		UIManager.getInstance().addMenu(helpMenu);

		pack();

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Routes the window's close button to ExitAction, so the confirmation dialog is
				// shown.
				exitMenuItem.doClick();
			}
		});

		// Registers UIKeyEventPostProcessor's shared instance with the current keyboard focus
		// manager, so it receives key events after they are dispatched.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventPostProcessor(
						UIKeyEventPostProcessor.getInstance());

		this.getLayeredPane().setOpaque(true);
	}
}
