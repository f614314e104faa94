/*
 * Renders a task table cell as a centred icon, chosen by comparing the cell's text with the start
 * and stop status constants; the value's text itself is never drawn.
 */
package sse.ngts.mtt.plugin.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;
import sse.ngts.mtt.plugin.data.Constants;

/**
 * Draws the status column as an icon: check for 1 (running), fail for 2 (stopped).
 */
public class TaskTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Passing null instead of value leaves the label without text, while the base renderer
		// still applies the selection and focus colours.
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		// String.valueOf turns a null value into "null", so a null cell gets no icon instead of
		// throwing.
		if (String.valueOf(value).equals(Integer.toString(Constants.START_STATUS))) {
			setIcon(UIManager.getIcon(UIRes_zh_CN.class, "check.png"));
		} else if (String.valueOf(value).equals(Integer.toString(Constants.STOP_STATUS))) {
			setIcon(UIManager.getIcon(UIRes_zh_CN.class, "fail.png"));
		} else {
			setIcon(null);
		}
		setHorizontalAlignment(JLabel.CENTER);
		return this;
	}
}
