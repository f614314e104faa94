/*
 * Static helpers for the Swing front end. They install the Windows look and feel with one font for
 * the whole application, load icons from the misc directory and size table columns. They also
 * colour component trees recursively, launch the help viewer and drive the alarm loop. The methods
 * share no state besides the constants and the AlarmLoop instance reached through getInstance.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

/**
 * 本类提供了对GUI的API调用
 *
 */
public class UIUtils {

    public static final String WINDOWS_SKIN = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    public static final String NOTEPAD_CMD = "notepad";
    public static final String VIEWHELP_CMD = "hh";

    public static void installSkin() {
        try {
            UIManager.setLookAndFeel(WINDOWS_SKIN);
            // 设置全局字体
            FontUIResource font = new FontUIResource("宋体", Font.PLAIN, 12);
            // Every default whose value is a FontUIResource is replaced by the same plain 12-point
            // font; all other defaults stay untouched.
            Enumeration<Object> enu = UIManager.getDefaults().keys();
            while (enu.hasMoreElements()) {
                Object key = enu.nextElement();
                Object value = UIManager.get(key);
                if (value instanceof FontUIResource)
                    UIManager.put(key, font);
            }
        } catch (Throwable t) {
            // Any failure, including a missing look and feel class, is shown in an error dialog
            // instead of stopping startup; if setLookAndFeel itself fails, the fonts are left as
            // they were.
            ErrorInfo ef = new ErrorInfo("Error", "Fail to setup look&feel ", null, null, t, Level.WARNING,
                    null);
            JXErrorPane.showDialog(null, ef);
        }
    }

    public static Icon getIcon(String name) {
        // A null name or a missing file yields an empty icon rather than null, so callers can use
        // the result directly; the name "open" maps to ./misc/open.gif relative to the working
        // directory.
        if (name == null) {
            return new ImageIcon();
        } else {
            File file = new File("./misc/" + name + ".gif");
            if (file.exists() && file.isFile()) {
                return new ImageIcon(file.getPath());
            } else {
                return new ImageIcon();
            }
        }
    }

    /**
     * 方法总结：设置列宽
     *
     * @param jtable
     * @param width
     */
    public static void setTableColumnSize(JTable jtable, int[] width) {
        // The width array needs at least one entry per model column, or an
        // ArrayIndexOutOfBoundsException is thrown. A width of 0 pins both the minimum and the
        // maximum to 0, which hides that column while keeping it in the model.
        for (int i = 0; i < jtable.getModel().getColumnCount(); i++) {
            jtable.getColumnModel().getColumn(i).setPreferredWidth(width[i]);
            jtable.getColumnModel().getColumn(i).setResizable(true);
            if (width[i] == 0) {
                jtable.getColumnModel().getColumn(i).setMinWidth(0);
                jtable.getColumnModel().getColumn(i).setMaxWidth(0);
            }
        }
    }

    @SuppressWarnings("unused")
	public static void setUIBackground(Component c, Color color) {
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            // 需要排除这个config,否则统一设置为一个背景色,就看不出来明暗条了
            if (!((jc instanceof JTableHeader) || (jc instanceof JScrollBar))) {
                jc.setBackground(color);
            }
            final JPopupMenu jpm = jc.getComponentPopupMenu();

            // A popup menu is recoloured only while it is showing and only if it was opened from
            // this same component.
            if (jpm != null && jpm.isVisible() && jpm.getInvoker() == jc) {
                setUIBackground(jpm, color);
            }
        }
        Component[] children = null;
        // A JMenu keeps its items in a popup, so getMenuComponents is used; other containers give
        // their direct children, and the method recurses into each child.
        if (c instanceof JMenu) {
            children = ((JMenu) c).getMenuComponents();
        } else if (c instanceof Container) {
            children = ((Container) c).getComponents();
        }
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                setUIBackground(children[i], color);
            }
        }
    }

    public static void openCHM(String fileName) throws IOException {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            String[] exec = new String[2];
            exec[0] = VIEWHELP_CMD;
            exec[1] = file.getAbsolutePath();
            // The path is passed as a separate argument, so spaces need no quoting; the viewer
            // process is started and not waited for.
            Runtime.getRuntime().exec(exec);
        } else {
            // A missing path, or one that names a directory, is reported as an IOException that
            // callers must handle.
            throw new IOException("Can not find help file: " + fileName);
        }
    }

    public static void loadAlarmInstance() {
        // Calling getInstance here creates the alarm loop before the first beep.
        AlarmLoop.getInstance();
    }

    /**
     *  系统警报
     */
    public static void beep() {
        AlarmLoop.getInstance().doAlarm();
    }

    /**
     *  停止系统警报
     */
    public static void stopBeep() {
        AlarmLoop.getInstance().stopAlarm();
    }
}
