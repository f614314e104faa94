/*
 * Drives the task list screen end to end through Swing. Each test rewrites cfg/tasks.ini and fires
 * the MTT init event so the list reloads. It then clicks rows, toolbar menus and form buttons on
 * the event thread. Finally it checks the table, the TaskContentPane singleton, the tasks file and
 * the ThreadManage thread map. The static table is found once after Install.boot and shared by
 * every test, so each test begins with reload to put the list in a known state. Clicks that may
 * open a modal dialog go through press, which reads any new dialog message.
 */
package sse.ngts.mtt.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

import sse.ngts.Install;
import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.mtt.thread.ThreadManage;
import sse.ngts.mtt.thread.ThreadManageTest;

public class TaskListPanelTest {

	/**
	 * IN is the input directory shared with ThreadManageTest; OUT is an output directory under the
	 * install directory, created in boot.
	 */
	static final String IN = ThreadManageTest.IN.getPath();
	static final String OUT = new File(Install.DIR, "out").getPath();
	static JXTable table;

	/**
	 * Builds one tasks.ini line as name|FAST file|FJY directory|SHOW file|period; for example
	 * task("t2", 2) names the output showt2.dbf with period 2, and tests compare tasksIni()
	 * against such lines.
	 */
	static String task(String name, int period) {
		return name + "|" + IN + "\\mktdt00.txt|" + IN + "|" + OUT + "\\show" + name + ".dbf|" + period;
	}

	@BeforeClass
	public static void boot() throws Exception {
		Install.boot();
		new File(OUT).mkdirs();
		// Every later test reuses this one table, so the tests rely on reload updating it rather
		// than replacing it.
		table = Install.find(UIManager.getInstance().getScreen(), JXTable.class);
	}

	/** Rewrites cfg/tasks.ini and reloads the list through the chain, as the program does. */
	static void reload(String... tasks) throws Exception {
		Install.writeTasks(tasks);
		Install.edt(() -> ChainServiceImpl.getInstance().getChain().fireEvent(new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_MTT_INIT, null, null, null, null)));
	}

	static String tasksIni() throws Exception {
		return new String(Files.readAllBytes(new File(Install.DIR, "cfg/tasks.ini").toPath()), Charset.defaultCharset());
	}

	static void clickRow(int row) throws Exception {
		Install.edt(() -> {
			// The row is selected first, then a single MOUSE_CLICKED event at (5,5) is sent
			// straight to the table.
			table.setRowSelectionInterval(row, row);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
	}

	/** Clicks + or − and then the item of its popup menu. */
	static void menu(int button, String item) throws Exception {
		// Toolbar component 0 is the + button and 1 the − button; the popup item is then looked up
		// from the table's top-level window.
		Install.edt(() -> ((AbstractButton) Install.find(UIManager.getInstance().getScreen(), JToolBar.class).getComponent(button)).doClick());
		Install.edt(() -> Install.button(table.getTopLevelAncestor(), item).doClick());
	}

	static JFrame form() throws Exception {
		// Forms open asynchronously, so this polls until a showing window contains a TaskCfgPanel.
		Install.waitFor(() -> form0() != null);
		return form0();
	}

	static JFrame form0() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && Install.find(w, TaskCfgPanel.class) != null) return (JFrame) w;
		}
		return null;
	}

	/** Presses a button whose click may end in an error dialog; gives the dialog's message or null. */
	static String press(AbstractButton button) throws Exception {
		// The count taken first means only a message raised by this click is returned, namely the
		// one at index before.
		int before = Install.messages.size();
		Install.later(button::doClick);
		// the click has run, or shows its modal dialog, once the event queue reaches this
		Install.edt(() -> { });
		// The pause and second flush give a dialog opened by the click time to record its message
		// before the count is compared.
		Thread.sleep(200);
		Install.edt(() -> { });
		return Install.messages.size() > before ? Install.messages.get(before) : null;
	}

	static String icon(java.awt.Component c) {
		// Keeps only the part after the last slash, so a description ending in /check.png gives
		// check.png.
		return ((ImageIcon) ((JLabel) c).getIcon()).getDescription().replaceAll(".*/", "");
	}

	@Test
	public void listShowsTasksWithStatusIcons() throws Exception {
		reload(task("t1", 1), task("t2", 2));
		assertEquals(2, table.getRowCount());
		assertEquals("t2", table.getValueAt(1, 1));
		assertEquals(2, table.getValueAt(1, 2));
		((TaskListTableModel) table.getModel()).getTblList().get(0).setStatus(1);
		assertEquals("check.png", icon(table.prepareRenderer(table.getCellRenderer(0, 3), 0, 3)));
		assertEquals("fail.png", icon(table.prepareRenderer(table.getCellRenderer(1, 3), 1, 3)));
		assertEquals("check.png", icon(table.getCellEditor(0, 3).getTableCellEditorComponent(table, 1, false, 0, 3)));
	}

	@Test
	public void rowClickShowsTaskDetails() throws Exception {
		reload(task("t1", 1), task("t2", 2));
		// Row 1 is t2: the pane shows its FJY directory IN and period "2", and a stopped task
		// offers 启动 with modify enabled.
		clickRow(1);
		TaskContentPane pane = TaskContentPane.getInstance();
		assertTrue(pane.isShowing());
		assertEquals("t2", pane.getTitle().getText());
		assertEquals(IN, pane.getFjyPath().getText());
		assertEquals("2", pane.getShow2003Freq().getText());
		assertEquals("启动", pane.getStartStopBt().getText());
		assertTrue(pane.getModifyBt().isEnabled());
		((TaskListTableModel) table.getModel()).getTblList().get(0).setStatus(1);
		clickRow(0);
		assertEquals("暂停", pane.getStartStopBt().getText());
		assertFalse(pane.getModifyBt().isEnabled());
	}

	@Test
	public void addFormRefusesEachBadFieldThenAppendsTheTask() throws Exception {
		reload(task("t1", 1));
		// The input directory must exist so that in each rule only the field under test is wrong.
		ThreadManageTest.IN.mkdirs();
		menu(0, "添加任务");
		JFrame form = form();
		List<JTextField> f = Install.all(form, JTextField.class);
		AbstractButton ok = Install.button(form, "确定");
		// Each rule gives the five fields in form order (name, FAST file, FJY directory, SHOW
		// file, period) and a fragment of the expected error: t1 already exists, "/none" makes a
		// directory missing, data00.txt and data.dbf break the file-name pattern, and 6 and 0 fall
		// outside the 1 to 5 period range.
		String[][] rules = {
				{"", IN + "\\MKTDT00.TXT", IN, OUT + "\\show.dbf", "3", "任务名称不能为空"},
				{"t1", IN + "\\MKTDT00.TXT", IN, OUT + "\\show.dbf", "3", "任务名称已经存在"},
				{"t3", IN + "/none\\MKTDT00.TXT", IN, OUT + "\\show.dbf", "3", "FAST行情文件目录不存在"},
				{"t3", IN + "\\data00.txt", IN, OUT + "\\show.dbf", "3", "FAST行情文件目录不存在或名字不符合格式规范"},
				{"t3", IN + "\\MKTDT00.TXT", IN + "/none", OUT + "\\show.dbf", "3", "非交易文件目录不存在"},
				{"t3", IN + "\\MKTDT00.TXT", IN, OUT + "\\data.dbf", "3", "SHOW行情文件目录不存在或名字不符合格式规范"},
				{"t3", IN + "\\MKTDT00.TXT", IN, OUT + "/none\\show.dbf", "3", "SHOW行情文件目录不存在"},
				{"t3", IN + "\\MKTDT00.TXT", IN, OUT + "\\show.dbf", "6", "转码周期须为1~5秒"},
				{"t3", IN + "\\MKTDT00.TXT", IN, OUT + "\\show.dbf", "0", "转码周期须为1~5秒"}};
		for (String[] rule : rules) {
			Install.edt(() -> {
				for (int i = 0; i < 5; i++) f.get(i).setText(rule[i]);
			});
			String message = press(ok);
			assertTrue(rule[5] + " / " + message, message != null && message.contains(rule[5]));
			// A refused entry leaves the form open for correction.
			assertTrue(form.isShowing());
		}
		// Changing only the period to 5, the upper bound, makes the last rule valid; the new line
		// is appended after t1 and the file still ends with END.
		Install.edt(() -> f.get(4).setText("5"));
		assertEquals(null, press(ok));
		assertFalse(form.isShowing());
		assertEquals(task("t1", 1) + "\r\nt3|" + IN + "\\MKTDT00.TXT|" + IN + "|" + OUT + "\\show.dbf|5\r\nEND", tasksIni());
		assertEquals(2, table.getRowCount());
		assertEquals("t3", table.getValueAt(1, 1));
	}

	@Test
	public void modifyChangesAStoppedTask() throws Exception {
		reload(task("t1", 1), task("t2", 2));
		clickRow(0);
		Install.edt(TaskContentPane.getInstance().getModifyBt()::doClick);
		JFrame form = form();
		List<JTextField> f = Install.all(form, JTextField.class);
		assertEquals("t1", f.get(0).getText());
		// The name cannot be edited when modifying; saving rewrites t1 in place with period 4 and
		// keeps t2 after it.
		assertFalse(f.get(0).isEditable());
		Install.edt(() -> f.get(4).setText("4"));
		assertEquals(null, press(Install.button(form, "确定")));
		assertEquals(task("t1", 4) + "\r\n" + task("t2", 2) + "\r\nEND", tasksIni());
		assertEquals(4, table.getValueAt(0, 2));
	}

	@Test
	public void deleteStopsAndRemovesCheckedTasksThenDeleteAllClears() throws Exception {
		// Real inputs let t1 actually start, so the delete below has to stop a running thread.
		ThreadManageTest.writeInputs("10.50");
		reload(task("t1", 1), task("t2", 2), task("t3", 3));
		clickRow(0);
		assertEquals(null, press(TaskContentPane.getInstance().getStartStopBt()));
		assertTrue(ThreadManage.getInstance().getTaskThreadMap().containsKey("t1"));
		Install.edt(() -> {
			// Column 0 holds the check boxes; rows 0 and 2 are t1 and t3, leaving only t2.
			table.setValueAt(true, 0, 0);
			table.setValueAt(true, 2, 0);
		});
		menu(1, "删除");
		// The confirmation is found with form(), as a shown window holding a TaskCfgPanel.
		assertEquals(null, press(Install.button(form(), "确定")));
		assertFalse(ThreadManage.getInstance().getTaskThreadMap().containsKey("t1"));
		assertEquals(task("t2", 2) + "\r\nEND", tasksIni());
		assertEquals(1, table.getRowCount());

		menu(1, "全部删除");
		assertEquals(null, press(Install.button(form(), "确定")));
		// Delete all leaves tasks.ini empty, without even the END line.
		assertEquals("", tasksIni());
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void startChecksTodaysFilesThenRunsAndStops() throws Exception {
		reload(task("t1", 1));
		// With the FAST file removed, start reports its own message and no thread is started.
		new File(Install.DIR, "in\\mktdt00.txt").delete();
		clickRow(0);
		TaskContentPane pane = TaskContentPane.getInstance();
		assertTrue(press(pane.getStartStopBt()).contains("今日FAST行情文件不存在"));
		ThreadManageTest.writeInputs("10.50");
		// Fresh inputs are written and then only today's FJY file is removed, so the second
		// message concerns that file alone.
		new File(Install.DIR, "in\\FJY" + ThreadManageTest.TODAY + ".txt").delete();
		assertTrue(press(pane.getStartStopBt()).contains("今日非交易文件不存在"));
		assertFalse(ThreadManage.getInstance().getTaskThreadMap().containsKey("t1"));

		ThreadManageTest.writeInputs("10.50");
		assertEquals(null, press(pane.getStartStopBt()));
		assertTrue(ThreadManage.getInstance().getTaskThreadMap().containsKey("t1"));
		// Starting sets column 3 to status 1; stopping below sets it to 2 and restores 启动.
		assertEquals(1, table.getValueAt(0, 3));
		assertEquals("暂停", pane.getStartStopBt().getText());
		// Waits until the first cycle has written the task's SHOW file in OUT.
		Install.waitFor(() -> new File(OUT + "\\showt1.dbf").exists());

		assertEquals(null, press(pane.getStartStopBt()));
		assertFalse(ThreadManage.getInstance().getTaskThreadMap().containsKey("t1"));
		assertEquals(2, table.getValueAt(0, 3));
		assertEquals("启动", pane.getStartStopBt().getText());
	}
}
