/*
 * Shows a list of plugin images as a four-column Swing table, one row per image, reading each cell
 * straight from the list that was set last.
 */
package sse.ngts.common.plugin.config.ui;

import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import sse.ngts.common.core.plugin.PluginImage;

/**
 * One row a plugin image: id, name, version and author.
 */
public class PluginTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column headers: their count sets getColumnCount, and their order must match the cases in
	 * getValueAt.
	 */
	private final String[] name = {"id", "name", "version", "author"};

	private List<PluginImage> pluginImageList = new LinkedList<PluginImage>();

	public void setPluginImageList(List<PluginImage> pluginImageList) {
		// The list is kept as given, not copied, and fireTableDataChanged makes the attached table
		// reread every row.
		this.pluginImageList = pluginImageList;
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return name.length;
	}

	@Override
	public String getColumnName(int column) {
		return name[column];
	}

	@Override
	public int getRowCount() {
		return pluginImageList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PluginImage pi = pluginImageList.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return pi.getPluginId();
		case 1:
			return pi.getPluginName();
		case 2:
			return pi.getPluginVersion();
		// Any column index other than 0, 1 or 2 lands here, so index 3 gives the author.
		default:
			return pi.getPluginAuthor();
		}
	}
}
