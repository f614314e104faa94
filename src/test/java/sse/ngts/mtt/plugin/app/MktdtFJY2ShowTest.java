/*
 * Boots the program once for the whole class and drives its UI: the about dialog with the manifest
 * version and thanks page, F1 opening the manual or logging that it is missing, F2 reloading the
 * task list and showing the welcome pane again, and exiting from both the close button and the
 * exit button, which stops running tasks. Install's closer thread answers the dialogs, and
 * System.exit is caught so the JVM stays up.
 */
package sse.ngts.mtt.plugin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

import sse.ngts.Install;
import sse.ngts.common.core.framework.RuntimeManager;
import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.HandlerCoordinator;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.core.framework.chain.SimpleHandler;
import sse.ngts.common.plugin.about.ui.AboutDialog;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.UIKeyEventPostProcessor;
import sse.ngts.mtt.plugin.ui.DefaultContentPane;
import sse.ngts.mtt.plugin.ui.TaskEntry;
import sse.ngts.mtt.thread.TaskRunThread;
import sse.ngts.mtt.thread.ThreadManage;
import sse.ngts.mtt.thread.ThreadManageTest;

public class MktdtFJY2ShowTest {

	/**
	 * The third field is the FJY folder, as the parents expected in the F2 test show.
	 */
	static final String TASK = "t1|D:\\in\\mktdt00.txt|D:\\in|D:\\out\\show2003.dbf|3";

	@BeforeClass
	public static void boot() throws Exception {
		// Version reads the manifest of the first class-path jar named with the keyword mtt
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// The value of FEVERSION is what the about text must show as 9.8.7.
		manifest.getMainAttributes().putValue("FEVERSION", "9.8.7");
		File jar = new File(Install.DIR, "mtt-test.jar");
		new JarOutputStream(new FileOutputStream(jar), manifest).close();
		// The jar's name contains mtt and it is put first on the class path before boot, so it is
		// the jar Version matches.
		System.setProperty("java.class.path", jar.getPath() + File.pathSeparator + System.getProperty("java.class.path"));
		Install.boot(TASK);
	}

	/**
	 * The about dialog that is showing, or null while none is.
	 */
	static AboutDialog about() {
		for (Window w : Window.getWindows()) {
			if (w instanceof AboutDialog && w.isShowing()) return (AboutDialog) w;
		}
		return null;
	}

	static void key(int code) throws Exception {
		// A key press sent straight to the post-processor on the event thread, as if typed in the
		// frame.
		Install.edt(() -> UIKeyEventPostProcessor.getInstance().postProcessKeyEvent(
				new KeyEvent(UIManager.getInstance().getFrame(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void aboutShowsNameAndVersionAndTogglesThanks() throws Exception {
		// later is used because the click opens a modal dialog, which would block edt until it
		// closed.
		Install.later(Install.button(UIManager.getInstance().getFrame().getHelpMenu().getPopupMenu(), "关于")::doClick);
		Install.waitFor(() -> about() != null);
		AboutDialog dialog = about();
		JEditorPane pane = Install.find(dialog, JEditorPane.class);
		Callable<String> text = () -> pane.getDocument().getText(0, pane.getDocument().getLength());
		// The about page shows the application name followed by the manifest version in brackets.
		assertTrue(text.call().contains(RuntimeManager.getInstance().getApplication().getName() + "[9.8.7]"));
		// The thanks and about buttons switch the text of the same pane; OK closes the dialog.
		Install.edt(Install.button(dialog, "致谢")::doClick);
		assertTrue(text.call().contains("鸣谢"));
		Install.edt(Install.button(dialog, "关于")::doClick);
		assertTrue(text.call().contains("9.8.7"));
		Install.edt(Install.button(dialog, "确定")::doClick);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void f1OpensTheManualWithHhAndLogsAMissingOne() throws Exception {
		File hhLog = new File(Install.DIR, "hh.log");
		hhLog.delete();
		key(KeyEvent.VK_F1);
		// The path written to hh.log must be the manual's path; /./ segments are removed from both
		// sides before comparing.
		Install.waitFor(hhLog::exists);
		assertEquals(new File(Install.DIR, "help/转码工具使用手册.chm").getPath().replace("/./", "/"),
				new String(Files.readAllBytes(hhLog.toPath()), Charset.defaultCharset()).trim().replace("/./", "/"));

		StringWriter logged = new StringWriter();
		// The appender is attached before the help folder is deleted so that the second F1 press's
		// message is captured.
		Logger.getLogger("UIKeyEventPostProcessor").addAppender(new WriterAppender(new PatternLayout("%m%n"), logged));
		Install.delete(new File(Install.DIR, "help"));
		key(KeyEvent.VK_F1);
		assertTrue(logged.toString().contains("Can not find help file"));
	}

	@Test
	public void f2ReloadsTheListAndShowsTheWelcomePane() throws Exception {
		// The second task's FJY folder is D:\in\x(1)\in, whose parent folder is expected in the
		// dumped list.
		Install.writeTasks(TASK, TASK.replace("t1", "t2").replace("|D:\\in|", "|D:\\in\\x(1)\\in|"));
		List<Object> dumped = new ArrayList<Object>();
		// Collects the data of every event with id 10 and returns true so that later handlers
		// still run; it stays registered after the test.
		HandlerCoordinator.getInstance().registerHandler("dumped", new SimpleHandler(null) {
			@Override
			public boolean processEvent(Event event) {
				if (event.getId() == 10) dumped.add(event.getData());
				return true;
			}
		});
		JXTable table = Install.find(UIManager.getInstance().getScreen(), JXTable.class);
		// Showing the content pane hides the welcome pane, so the check after F2 can see it come
		// back.
		Install.edt(() -> ChainServiceImpl.getInstance().getChain().fireEvent(new SimpleEvent(Event.EVT_TYPE_UI, Event.EVT_ID_MTT_CONTENT_SHOW, null, null, null, null)));
		assertFalse(DefaultContentPane.getInstance().isShowing());
		// The assertions follow without waiting, since key only returns after the event thread has
		// handled the press.
		key(KeyEvent.VK_F2);
		assertEquals(2, table.getRowCount());
		assertTrue(DefaultContentPane.getInstance().isShowing());
		// event 12 names the folder above each FJY dir
		assertEquals("[D:\\, D:\\in\\x(1)\\]", dumped.toString());
	}

	@Test
	public void exitStopsTheTasksAndTheCloseButtonAsksFirst() throws Exception {
		// Input files with the value 10.50 give the started task real data to read.
		ThreadManageTest.writeInputs("10.50");
		TaskEntry task = new TaskEntry();
		task.setName("run");
		task.setMktdtFile(ThreadManageTest.IN.getPath() + "\\mktdt00.txt");
		task.setFjyPath(ThreadManageTest.IN.getPath());
		task.setShow2003Path(new File(Install.DIR, "show.dbf").getPath());
		task.setShow2003Freq(1);
		ThreadManage.getInstance().start(task);
		Field running = TaskRunThread.class.getDeclaredField("isRunning");
		running.setAccessible(true);
		// Reflection reads the task thread's private running flag to check whether exit stops it.
		AtomicBoolean isRunning = (AtomicBoolean) running.get(ThreadManage.getInstance().getTaskThreadMap().get("run"));
		Install.catchExit();
		try {
			// NO_OPTION makes the closer thread answer No to the exit question.
			Install.answer = JOptionPane.NO_OPTION;
			Install.later(() -> UIManager.getInstance().getFrame().dispatchEvent(
					new WindowEvent(UIManager.getInstance().getFrame(), WindowEvent.WINDOW_CLOSING)));
			Install.waitFor(() -> Install.messages.contains("确认要退出系统吗?"));
			// An empty edt run lets queued events finish, so any exit after the No answer would
			// already be recorded.
			Install.edt(() -> { });
			assertTrue(Install.exits.isEmpty());
			assertTrue(isRunning.get());

			Install.answer = JOptionPane.YES_OPTION;
			Install.later(() -> UIManager.getInstance().getFrame().dispatchEvent(
					new WindowEvent(UIManager.getInstance().getFrame(), WindowEvent.WINDOW_CLOSING)));
			Install.waitFor(() -> !Install.exits.isEmpty());
			assertEquals("[0]", Install.exits.toString());
			// After the Yes answer, exit is asked with code 0 and the task thread's running flag
			// is cleared.
			assertFalse(isRunning.get());

			Install.exits.clear();
			// exits was cleared, so only the exit button's code is checked; answer is still YES.
			Install.later(Install.button(UIManager.getInstance().getScreen(), "退出")::doClick);
			Install.waitFor(() -> !Install.exits.isEmpty());
			assertEquals("[0]", Install.exits.toString());
		} finally {
			// Restores System.exit even when an assertion has failed.
			Install.releaseExit();
		}
	}
}
