/*
 * Table cell editor that does not use the text field passed in for display; it returns one reused,
 * centered label. The label's colors follow the table's selection state, and its icon is chosen by
 * comparing the cell value's string form with the two status codes. Editing starts on a single
 * click, and each request also fires an event through the shared chain service.
 */
package sse.ngts.mtt.plugin.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;
import sse.ngts.mtt.plugin.data.Constants;

public class MTTCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;
	protected JLabel label;

	public MTTCellEditor(JTextField text) {
		super(text);
		setClickCountToStart(1);
		label = new JLabel();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		Event event = null;
		if (isSelected) {
			label.setForeground(table.getSelectionForeground());
			label.setBackground(table.getSelectionBackground());
		} else {
			label.setForeground(table.getForeground());
			label.setBackground(table.getBackground());
		}

		// "1" shows the check icon, "2" the fail icon
		if (value.toString().equals(Integer.toString(Constants.START_STATUS))) {
			label.setIcon(UIManager.getIcon(UIRes_zh_CN.class, "check.png"));
		} else if (value.toString().equals(Integer.toString(Constants.STOP_STATUS))) {
			label.setIcon(UIManager.getIcon(UIRes_zh_CN.class, "fail.png"));
		}

		// Any other value leaves whatever icon an earlier call set, because the one label is
		// reused across cells.
		label.setHorizontalAlignment(JLabel.CENTER);

		ChainServiceImpl.getInstance().getChain().fireEvent(event);
		return label;

	}

	public boolean stopCellEditing() {
		return super.stopCellEditing();
	}

}
