/*
 * Presents a list of TaskEntry objects as table rows with four visible columns: check box, name,
 * frequency and status. Constants beyond index 3 reach more entry fields through getValueAt, but
 * getColumnCount reports only the four header names. Only the check column writes back into an
 * entry; setValueAt fires a cell update for every column it accepts.
 */
package sse.ngts.mtt.plugin.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class TaskListTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	/*
	 * 列的定义
	 */
	public static final int COL_CHK = 0;
	/**
	 * Only indexes 0 to 3 appear as columns, because the header array has four names.
	 */
	public static final int COL_NAME = 1;
	public static final int COL_SHOW2003_FREQ = 2;
	public static final int COL_STATUS = 3;
	public static final int COL_MKTDT_FILE = 4;
	public static final int COL_FJY_PATH = 5;
	public static final int COL_VERSION = 6;
	public static final int COL_SHOW2003_PATH = 7;
	
	/*
	 * 用于改变列的宽度
	 */
	private int[] columnWidth = {20, 50, 30, 20};
	
	/**
	 * Its length sets the column count, and TaskListPanel looks up the status column by the text
	 * "状态".
	 */
	private final String[] name = {"选择", "任务名称", "周期/S","状态"};

	private List<TaskEntry> tblList = new ArrayList<TaskEntry>();

	/**
	 * A null list is ignored and the current rows stay; otherwise the given list itself becomes
	 * the rows.
	 */
	public void setTblList(List<TaskEntry> tblList) {
		
		if (tblList == null) return;
		
		this.tblList = tblList;
		
		fireTableDataChanged();
	}

	public int[] getColumnWidth() {
		return columnWidth;
	}
	
	/**
	 * Only the check column and the status column can be edited.
	 */
	public boolean isCellEditable(int row, int col) {
		//将用户可以填写的列设置为可编辑的
		if (col != COL_CHK&&col!=COL_STATUS) {
			return false;
		} else {
			return true;
		}
	}
	
	
	/**
	 * Uses row 0's value, so the check column reports Boolean and can render as a check box; with
	 * no rows every column reports String.
	 */
	public Class<?> getColumnClass(int columnIndex) {
		Object obj = getValueAt(0, columnIndex);
		if (obj == null) {
			return String.class;
		} else {
			return obj.getClass();
		}
	}

	public List<TaskEntry> getTblList() {
		return tblList;
	}

	/*
	 * 获得列数 @return 表格的列数
	 */
	public int getColumnCount() {
		return name.length;
	}

	public String getColumnName(int arg0) {
		return name[arg0];
	}

	/**
	 * Rows past the end are ignored; only the check column is stored, and its value must be a
	 * Boolean.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if(rowIndex >= tblList.size()) return;
		
		TaskEntry t = tblList.get(rowIndex);
		switch (columnIndex) {
		case COL_CHK:
			t.setChecked((Boolean) aValue);
			break;
		default:
			break;
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	

	/**
	 * 获得表格的行数 @return 表格的行数
	 */
	public int getRowCount() {
		return tblList == null ? 0 : tblList.size();
	}

	/**
	 * Returns null for rows past the end and for unknown column indexes.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(rowIndex >= tblList.size()) return null;

		TaskEntry t = tblList.get(rowIndex);
 		switch (columnIndex) {
		case COL_CHK:
			return t.isChecked();
		case COL_NAME:
			return t.getName();
		case COL_SHOW2003_FREQ:
			return t.getShow2003Freq();
		case COL_STATUS:
			return t.getStatus();
		case COL_MKTDT_FILE:
			return t.getMktdtFile();
		case COL_FJY_PATH:
			return t.getFjyPath();
		case COL_VERSION:
			return t.getVersion();
		case COL_SHOW2003_PATH:
			return t.getShow2003Path();
		default:
			return null;
			
		}
	}
}
