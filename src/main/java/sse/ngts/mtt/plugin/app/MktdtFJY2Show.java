/*
 * Application entry point that sets up logging, the skin, a single MTT view holding a
 * TaskListPanel, and the plugin manager. On start it trims the main frame's menus, fixes the
 * frame's size, starts plugins, opens the view and fires two events through the chain. init must
 * run before start, because start uses the uiManager and pluginManager fields that init assigns.
 */
package sse.ngts.mtt.plugin.app;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import sse.ngts.common.core.LogManager;
import sse.ngts.common.core.Version;
import sse.ngts.common.core.framework.Application;
import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.HandlerCoordinator;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.core.plugin.PluginManager;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.UIUtils;
import sse.ngts.common.plugin.view.ui.ViewScreen;
import sse.ngts.mtt.plugin.ui.TaskListPanel;
import sse.ngts.mtt.thread.ThreadManage;

public class MktdtFJY2Show extends Application {
	private static Logger log = Logger.getLogger("MktdtFJY2Show");

	private PluginManager pluginManager;
	private UIManager uiManager;


	public MktdtFJY2Show() {

	}

	@Override
	public void exit(int exitCode) {
		// 停止所有线程并退出
		log.info("MTT exit");
		// Threads are stopped first because System.exit ends the JVM and never returns.
		ThreadManage.getInstance().stopAll();
		System.exit(exitCode);
	}

	/**
	 * 应用初始化操作
	 */
	@Override
	public void init(String[] paras) {
		// 初始化日志管理器
		LogManager.init(null);
		// 设置窗口标题和版本号
		setName("上海证券交易所行情转码工具");
		setVersion(Version.getInstance().getFEVersion());
		/** 安装外观风格 */
		UIUtils.installSkin();

		/** 初始化界面管理器 */
		uiManager = UIManager.getInstance();
		ViewScreen viewScreen = new ViewScreen(new TaskListPanel());
		uiManager.createView("MTT", viewScreen);
		uiManager.setScreen(viewScreen);
		uiManager.setTitle(getName());
		uiManager.init();

		/** 初始化插件管理器 */
		pluginManager = PluginManager.getInstance();
		// The coordinator is set before init so plugins can reach it through getHc() when they
		// register handlers, as MTTAppPlugin.init does.
		pluginManager.setHc(HandlerCoordinator.getInstance());
		pluginManager.init();

		// 输出责任链信息
		HandlerCoordinator.getInstance().outputChainInfo();
	}

	/**
	 * 通过业务组件启动应用
	 */
	@Override
	public void start() {
		uiManager.getFrame().setResizable(false);
		uiManager.getFrame().getStatusPanel().setVisible(false);
		uiManager.getFrame().getMenubar().setVisible(true);
		// These removals go by index: the first drops the menubar's second menu, the next drops
		// the first item of the first menu, so they depend on the menu layout UIManager builds.
		uiManager.getFrame().getMenubar().remove(1);
		uiManager.getFrame().getMenubar().getMenu(0).remove(0);

		/** 显示主界面 */
		uiManager.showMainFrame();
		// All three sizes are 900x604, which together with setResizable(false) holds the window at
		// one size.
		uiManager.getFrame().setPreferredSize(new Dimension(900,604));
		uiManager.getFrame().setMaximumSize(new Dimension(900,604));
		uiManager.getFrame().setMinimumSize(new Dimension(900,604));

		// 启动插件
		pluginManager.startPlugins();
		// 打开行情处理视图
		UIManager.getInstance().openView("MTT");
		log.info("MTT started");

		Event timeEvent = new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_DUMP_MTT_DEF,
				null, null, null, null);
		ChainServiceImpl.getInstance().getChain().fireEvent(timeEvent);
		
		// The MTT init event carries an empty protocol map as its payload.
		Map<String, Integer> sse_protocols = new HashMap<String, Integer>();
		Event startMTTEvent = new SimpleEvent(Event.EVT_TYPE_UI, Event.EVT_ID_MTT_INIT,null,sse_protocols,null,null);
		ChainServiceImpl.getInstance().getChain().fireEvent(startMTTEvent);
	}
}
