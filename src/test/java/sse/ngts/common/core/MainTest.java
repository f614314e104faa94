/*
 * Boot-level tests: a full start with two tasks shows the task table, the welcome pane and today's
 * date; a missing component file ends in an error dialog and exit code 1; and the front-end
 * version stays empty without a jar keyword.
 */
package sse.ngts.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

import sse.ngts.Install;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.mtt.plugin.ui.DefaultContentPane;

public class MainTest {

	@Test
	public void bootShowsTheTaskListDateAndWelcomePane() throws Exception {
		// Each task line is split on '|'; the checks below find the name in column 1 and the last
		// field of the second line, 5, in column 2.
		Install.boot("t1|D:\\in\\mktdt00.txt|D:\\in|D:\\out\\show2003.dbf|3",
				"t2|D:\\in\\mktdt01.txt|D:\\in|D:\\out\\show2.dbf|5");
		Install.waitFor(() -> UIManager.getInstance().getFrame().isShowing());
		JXTable table = Install.find(UIManager.getInstance().getScreen(), JXTable.class);
		Install.waitFor(() -> table.getRowCount() == 2);
		assertEquals("t1", table.getValueAt(0, 1));
		assertEquals(5, table.getValueAt(1, 2));
		assertEquals(2, table.getValueAt(1, 3));
		assertTrue(DefaultContentPane.getInstance().isShowing());
		// The date label must read today in a year-month-day pattern with Chinese unit characters,
		// and it is searched for only among the direct children of the screen's first component.
		String today = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date());
		boolean dateShown = false;
		for (java.awt.Component c : ((java.awt.Container) UIManager.getInstance().getScreen().getComponent(0)).getComponents()) {
			JLabel label = Install.find(c, JLabel.class);
			dateShown |= label != null && today.equals(label.getText());
		}
		assertTrue(dateShown);
	}

	@Test
	public void missingComponentFileEndsWithDialogAndExitCode1() throws Exception {
		Install.install();
		// catchExit must come before boot so that System.exit throws SecurityException instead of
		// ending the JVM; releaseExit in finally runs whatever boot throws.
		Install.catchExit();
		new File(Install.DIR, Main.COMPONENT_FILENAME).delete();
		try {
			new Main().boot(new String[0]);
		} catch (SecurityException expected) {
		} finally {
			Install.releaseExit();
		}
		// exits is static and never cleared here, so this expects no earlier exit to have been
		// recorded in the same JVM.
		assertEquals("[1]", Install.exits.toString());
		assertTrue(Install.messages.toString().contains("A IOException Happened During Startup"));
	}

	@Test
	public void withoutAJarKeywordTheVersionStaysEmpty() {
		// With a null keyword no class-path jar is matched, so getFEVersion gives the empty
		// string.
		Version.getInstance().setJarKeyword(null);
		Version.getInstance().fetchJarVersionInfo();
		assertEquals("", Version.getInstance().getFEVersion());
	}
}
