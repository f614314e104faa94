/*
 * Singleton that owns the main window and keeps id-keyed registries of dockable views and
 * perspectives, which flexdock reads back through the two inner factories. Plugins add menus,
 * toolbar items, views and open/close listeners here. init() must run before any menu or toolbar
 * call, because MainFrame only creates its menu bar, toolbar and panels there. showMainFrame fires
 * the open listeners and centers the frame on the event thread; closeMainFrame fires the close
 * listeners and hides it. Views are created and stored first, then shown, closed or minimized by
 * id through DockingManager.
 */
package sse.ngts.common.plugin.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.flexdock.docking.DockableFactory;
import org.flexdock.docking.DockingManager;
import org.flexdock.perspective.Perspective;
import org.flexdock.perspective.PerspectiveFactory;
import org.flexdock.perspective.PerspectiveManager;
import org.flexdock.view.View;
import org.flexdock.view.Viewport;

import sse.ngts.common.plugin.view.ui.EzView;
import sse.ngts.common.plugin.view.ui.EzViewport;
import sse.ngts.common.plugin.view.ui.MainFrame;
import sse.ngts.common.plugin.view.ui.ViewScreen;
import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;

/**
 * view管理类
 *
 */
public class UIManager {
    /**
     * Created lazily by getInstance on first use.
     */
    private static UIManager instance;

    /**
     * Resolves name with Class.getResource, so a relative name is looked up beside that class's
     * package, e.g. the res package for UIRes_zh_CN.
     */
    public static ImageIcon getIcon(Class<?> cls, String name) {
        URL url = cls.getResource(name);
        ImageIcon icon = new ImageIcon(url);
        return icon;
    }

    public static UIManager getInstance() {
        if (instance == null) instance = new UIManager();
        return instance;
    }

    /**
     * Receives every event forwarded by ViewHandlerImpl; stays null until setScreen is called.
     */
    private ViewScreen screen;

    /**
     * Keyed by perspective id and read by PerspectiveFactoryImpl; adding an existing id replaces
     * the old perspective.
     */
    private HashMap<String, Perspective> perspectiveList;
    private LinkedList<ActionListener> openListeners;
    private LinkedList<ActionListener> closeListeners;
    /**
     * Keyed by view id and read by ViewFactory; a later view created with the same id replaces the
     * earlier entry.
     */
    private HashMap<String, View> viewList;
    private Viewport viewport;
    private MainFrame mainFrame;

    /**
     * Builds MainFrame without its components; they appear only when init() calls
     * mainFrame.init().
     */
    private UIManager() {
        this.viewList = new HashMap<String, View>();
        perspectiveList = new HashMap<String, Perspective>();
        mainFrame = new MainFrame();
        this.openListeners = new LinkedList<ActionListener>();
        this.closeListeners = new LinkedList<ActionListener>();
        this.viewport = new EzViewport();
    }

    /**
     * 添加关闭程序的监听器
     */
    public void addCloseListener(ActionListener l) {
        this.closeListeners.add(l);
    }

    public void addMenu(JMenu menu) {
        this.mainFrame.getMenubar().add(menu);
    }

    /**
     * index picks a top-level menu, which after init are 0 File, 1 View, 2 Help, plus any added by
     * addMenu. An index at or beyond the menu count is ignored, e.g. index 3 with three menus adds
     * nothing.
     */
    public void addMenuitem(int index, JMenu menu) {
        int count = this.mainFrame.getMenubar().getMenuCount();
        if (count <= index) return;
        this.mainFrame.getMenubar().getMenu(index).add(menu);
    }

    /**
     * Same bounds rule as the JMenu overload: an index not below the menu count leaves the menu
     * bar unchanged.
     */
    public void addMenuitem(int index, JMenuItem menuitem) {
        int count = this.mainFrame.getMenubar().getMenuCount();
        if (count <= index) return;
        this.mainFrame.getMenubar().getMenu(index).add(menuitem);

    }

    /**
     * 添加打开程序的监听器
     */
    public void addOpenListener(ActionListener l) {
        this.openListeners.add(l);
    }

    /**
     * 添加一个透视图
     *
     * @param id          透视图的id
     * @param perspective 透视图对象
     */
    public void addPerspective(String id, Perspective perspective) {
        perspectiveList.put(id, perspective);
    }

    /**
     * 添加分隔符到指定的父菜单下
     *
     * @param index 第几个菜单，0为开始
     */
    public void addSparator(int index) {
        int count = this.mainFrame.getMenubar().getMenuCount();
        if (count <= index) return;
        this.mainFrame.getMenubar().getMenu(index).addSeparator();
    }

    /**
     * 添加组件到"文件"菜单中
     */
    public void addToFileMemu(Component com) {
        // Inserts at position 0, so each new component lands above the earlier ones and above the
        // exit item.
        this.mainFrame.getFileMenu().add(com, 0);
    }

    /**
     * 插入菜单项到"文件"菜单中指定位置
     * @param item 要插入的菜单
     * @param pos 插入的位置（前面一共有多少个菜单项）
     */
    public void insertToFileMemu(JMenuItem item,int pos){
        // pos counts the items before the insertion point, so 0 inserts at the top of the File
        // menu.
        this.mainFrame.getFileMenu().insert(item,pos);
    }

    /**
     * 添加组件到"帮助"菜单中
     */
    public void addToHelpMemu(Component com) {
        this.mainFrame.getHelpMenu().add(com);
    }

    /**
     * 添加组件到"视图"菜单中
     */
    public void addToViewMemu(Component com) {
        this.mainFrame.getViewMenu().add(com);
    }

    /**
     * 添加分隔符到工具栏中
     */
    public void addToolbarSepartor() {
        this.mainFrame.getToolbar().addSeparator();
    }

    /**
     * 添加action到工具栏中
     */
    public void addToToolbar(Action action) {
        this.mainFrame.getToolbar().add(action);
    }

    public void addToToolbar(Component com) {
        this.mainFrame.getToolbar().add(com);
    }

    /**
     * 添加一个view
     *
     * @param id   view的id
     * @param view view对象
     */
    private void addView(String id, View view) {
        viewList.put(id, view);
    }

    /**
     * 关闭所有的view
     */
    public void closeAllView() {
        // Closes each view through DockingManager but keeps every view in viewList, so any of them
        // can be reopened by id.
        Iterator<View> iter = viewList.values().iterator();
        while (iter.hasNext()) {
            DockingManager.close(iter.next());
        }
    }

    /**
     * 关闭主界面
     */
    public void closeMainFrame() {
        // Listeners run in registration order and receive a null event, so they must not read the
        // event argument.
        for (int i = 0; i < closeListeners.size(); i++) {
            closeListeners.get(i).actionPerformed(null);
        }
        // Hides the frame without disposing it.
        this.mainFrame.setVisible(false);
    }

    public void closeView(String id) {
        DockingManager.close(this.viewList.get(id));
    }

    /**
     * 创建新的view
     *
     * @param id   镶嵌窗口的id和titleKey
     * @param comp 要吸附的组件
     */
    public void createView(String id, Container comp) {
        // id serves as both persistent id and title, and the view gets close and pin title-bar
        // actions. The title bar is hidden, so those controls and EzView's right-click popup are
        // not shown.
        View view = new EzView(id, id);
        view.addAction("close");
        view.addAction("pin");
        view.setContentPane(comp);
        view.getTitlebar().setVisible(false);
        addView(id, view);
    }

    /**
     * 添加镶嵌窗口
     *
     * @param id            镶嵌窗口的id
     * @param comp          要吸附的组件
     * @param withPinBtn    是否带锁定按钮
     * @param withCloseBtn  是否带关闭按钮
     * @param withTitleBar  是否显示标题栏
     */
    public View createView(String id, Container comp, boolean withPinBtn, boolean withCloseBtn, boolean withTitleBar) {
        // The title text is empty here, so with withTitleBar true the bar shows only the chosen
        // buttons.
        View view = new EzView(id, "");
        if (withCloseBtn) view.addAction("close");
        if (withPinBtn) view.addAction("pin");
        if (withTitleBar) {
            view.getTitlebar().setVisible(true);
        } else {
            view.getTitlebar().setVisible(false);
        }
        view.setContentPane(comp);
        addView(id, view);
        return view;
    }

    public ViewScreen getScreen() {
        return screen;
    }

    public void setScreen(ViewScreen screen) {
        this.screen = screen;
    }

    public MainFrame getFrame() {
        return mainFrame;
    }

    /**
     * 取得指定id的透视图
     */
    public Perspective getPerspective(String id) {
        return perspectiveList.get(id);
    }

    /**
     * 取得所有透视图id的迭代器
     */
    public Iterator<String> getPerspectiveIds() {
        return perspectiveList.keySet().iterator();
    }

    public Iterator<Perspective> getPerspectives() {
        return perspectiveList.values().iterator();
    }

    public JPanel getStatusPanel() {
        return this.mainFrame.getStatusPanel();
    }

    public View getView(String id) {
        return viewList.get(id);
    }

    /**
     * 取得所有view的id的迭代器
     */
    public Iterator<String> getViewIds() {
        return viewList.keySet().iterator();
    }

    /**
     * 取得主窗口面板
     */
    private Viewport getViewport() {
        return this.viewport;
    }

    private Iterator<String> getViews() {
        return viewList.keySet().iterator();
    }

    /**
     * 初始化主窗口面板
     */
    public void init() {
        // Order matters: the frame's components must exist before the dock panel is registered
        // under "main" and before the viewport is added to its center.
        mainFrame.init();
        ImageIcon icon = getIcon(UIRes_zh_CN.class, "xicon.gif");
        // Replaces the icon that MainFrame.initComponents loaded from ./misc, since this runs
        // after mainFrame.init().
        mainFrame.setIconImage(icon.getImage());
        // Disables floating, so views cannot be torn off into separate windows.
        DockingManager.setFloatingEnabled(false);
        DockingManager.setMainDockingPort(mainFrame.getDockPanel(), "main");
        // Both factories read this instance's maps, so perspectives and views must be registered
        // under the ids flexdock asks for; an unknown id yields null.
        PerspectiveManager.setFactory(new PerspectiveFactoryImpl());
        DockingManager.setDockableFactory(new ViewFactory());
        this.mainFrame.getDockPanel().add(this.viewport, "Center");
    }

    public void buildViewMenuItems(){
        this.mainFrame.buildViewMenuItems();
    }

    /**
     * Looks the view up by id, so it must have been created with createView first.
     */
    public void openView(String id) {
        DockingManager.display(viewList.get(id));
    }

    public void openView(View v){
        DockingManager.display(v);
    }

    /**
     * Minimizes the view into its pinned state instead of closing it.
     */
    public void pinView(String viewID) {
        View v = this.viewList.get(viewID);
        DockingManager.setMinimized(v, true);
    }

    public void setMaximized() {
        mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    public void setTitle(String title) {
        mainFrame.setTitle(title);
    }

    /**
     * 打开主窗口
     */
    public void showMainFrame() {
        // Queued on the Swing event thread, so the listeners and frame setup run there after the
        // caller returns.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < openListeners.size(); i++) {
                    openListeners.get(i).actionPerformed(null);
                }
                Toolkit kit = Toolkit.getDefaultToolkit();
                Dimension scrSize = kit.getScreenSize();
                int width = (int) scrSize.getWidth();
                int height = (int) scrSize.getHeight();

                // pack() resizes the frame to its preferred size, replacing the full-screen size
                // set in init, and the centering uses that packed size. On a 1920x1080 screen, a
                // 1000x700 frame is placed at (460, 190).
                mainFrame.pack();
                int w = mainFrame.getWidth();
                int h = mainFrame.getHeight();
                mainFrame.setLocation((width - w) / 2, (height - h) / 2);

                mainFrame.setVisible(true);
            }
        });
    }


    /**
     * Lets PerspectiveManager resolve a persistent id to a perspective registered through
     * addPerspective.
     */
    class PerspectiveFactoryImpl implements PerspectiveFactory {

        @Override
        public Perspective getPerspective(String persistentId) {
            return perspectiveList.get(persistentId);
        }
    }

    /**
     * Lets DockingManager resolve a dockable id to the View stored by createView.
     */
    class ViewFactory extends DockableFactory.Stub {
        @Override
        public Component getDockableComponent(String dockableId) {
            return viewList.get(dockableId);
        }
    }
}
