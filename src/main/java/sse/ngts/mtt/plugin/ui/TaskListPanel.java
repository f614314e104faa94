/*
 * Builds a task-list screen with a task table and add/delete toolbar buttons on the left, a
 * right-hand area that switches between a default pane and a task-detail pane, a date label and an
 * exit button. processEvent routes framework events to handlers: the init event sets the date,
 * installs the table model, renderer, editor and click listener, then fires the loaded event,
 * which fills the table from TaskListParser lines with statuses taken from the event's map.
 * Clicking a row fires a content-show event carrying the matching entry, which fills and shows the
 * detail pane. The add and delete actions pass the shared table to TaskCfgPanel in the matching
 * mode.
 */
package sse.ngts.mtt.plugin.ui;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;

import sse.ngts.common.core.framework.RuntimeManager;
import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.EzPanel;
import sse.ngts.common.plugin.view.ui.UIUtils;
import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;
import sse.ngts.mtt.plugin.business.TaskListParser;
import sse.ngts.mtt.plugin.data.Constants;
import sse.ngts.mtt.plugin.data.TimeChecker;

/*
 * 任务列表窗口
 */
public class TaskListPanel extends EzPanel {

	private static Logger log = Logger.getLogger("TaskListPanel");
	
	private static final long serialVersionUID = 1L;
	
	private JXTable table;
	
	private JXTable table2;
	
	/**
	 * Right-hand container whose CardLayout `card` switches between the default pane and the
	 * task-detail pane.
	 */
	private JPanel panel_3;
	
	private JLabel dateLabel;
	
	private JideButton newBt;
	
	private JideButton deleteBt;
	
	/**
	 * Layout of panel_3; its card names are the two pane singletons' toString() values.
	 */
	private CardLayout card;
	
	/**
	 * Layout of this panel itself, which holds one card named "mainFrame".
	 */
	private CardLayout card1;
	
	private JPopupMenu popup;
	
	/**
	 * Offers deleting the checked tasks or all tasks; shown under deleteBt.
	 */
	private JPopupMenu deletePopup;
	
	/**
	 * init must run first: initComponents puts `table` into the scroll pane and adds the main
	 * panel as a card, so both the table and this panel's CardLayout must already exist.
	 */
	public TaskListPanel() {

		init();
		initComponents();	
		
	}
	
	private void initComponents() {
		
		JPanel panel = new JPanel(); 
		this.add(panel, "mainFrame");
		// Null layout means each child is placed only by its setBounds values, for example the
		// right area at x 256 with width 554.
		panel.setLayout(null);
		// Placeholder text, replaced by the formatted date in handleInit and handleReloadShow.
		dateLabel = new JLabel("New label");
		dateLabel.setFont(new Font("宋体", Font.BOLD, 12));
		dateLabel.setBounds(710, 10, 120, 15);
		panel.add(dateLabel);
		
		JLabel reFreshLabel = new JLabel("F1-使用手册 | F2-主页");
		reFreshLabel.setBounds(31, 10, 138, 15);
		panel.add(reFreshLabel);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(31, 37, 215, 457);
		panel.add(panel_2);
		panel_2.setLayout(new BorderLayout(0, 0));
		
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		
		newBt = new JideButton(UIManager.getIcon(UIRes_zh_CN.class, "appbar.add.rest.png"));
		
		deleteBt = new JideButton(UIManager.getIcon(UIRes_zh_CN.class, "appbar.minus.rest.png"));
		
		popup = new JPopupMenu();
 		JMenuItem fileItem=new JMenuItem("添加任务");
 		popup.add(fileItem);
 		
 		deletePopup = new JPopupMenu();
 		JMenuItem deleteItem = new JMenuItem("删除");
 		JMenuItem clearItem = new JMenuItem("全部删除");
 		deletePopup.add(deleteItem);
 		deletePopup.add(clearItem);
 		
		toolBar.add(newBt);
		toolBar.add(deleteBt);
		toolBar.add(new JLabel("                 "));
		panel_2.add(toolBar, BorderLayout.SOUTH);
		
		JScrollPane scrollPane = new JScrollPane();
		panel_2.add(scrollPane, BorderLayout.CENTER);
		// This is the table created in init; handleInit later gives it its model, and the same
		// instance is passed to TaskContentPane and TaskCfgPanel.
		scrollPane.setViewportView(table);
		
		panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBounds(256, 37, 554, 457);
		cardLayoutPane(panel_3);
		panel.add(panel_3);
		
		final JideButton exitBt = new JideButton("退出");
		exitBt.setButtonStyle(JideButton.TOOLBOX_STYLE);
		exitBt.setBorder(new BevelBorder(BevelBorder.RAISED, Color.DARK_GRAY, null, null, null));
		exitBt.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		exitBt.setBounds(668, 504, 93, 23);
		panel.add(exitBt);
		
		exitBt.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
					// Ends the whole application with status 0 through RuntimeManager.
					RuntimeManager.getInstance().exitApplication(0);
			}
		});
		
		newBt.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the menu 30 pixels down from the button's top-left corner, so it appears
				// just below the button.
				popup.show (newBt, 0, 30);
			}
		});
		
		fileItem.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
					jInsert_actionPerformed(e);
			}
		});
		
		deleteBt.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				deletePopup.show(deleteBt, 0, 30);
			}
		});
		
		deleteItem.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				jRemove_actionPerformed(e);
			}
		});
		
		clearItem.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				jRemoveAll_actionPerformed(e);
			}
		});
		
	}
	
	private void cardLayoutPane(JPanel pane) {
		card = new CardLayout();
		pane.setLayout(card);
		// Each card is registered under its pane's toString(), and every card.show call uses the
		// same call, so the two must keep returning the same string.
		pane.add(DefaultContentPane.getInstance(), DefaultContentPane.getInstance().toString());
		pane.add(TaskContentPane.getInstance(), TaskContentPane.getInstance().toString());
	}
	
	private void init() {
		
		table = new JXTable();
		table.getTableHeader().setEnabled(false);
		table.getTableHeader().setReorderingAllowed(true);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		table2 = new JXTable();
		table2.getTableHeader().setEnabled(false);
		table2.getTableHeader().setReorderingAllowed(true);
		table2.setShowHorizontalLines(false);
		table2.setShowVerticalLines(false);
		
		card1 = new CardLayout();
		// The main panel is added under "mainFrame", and handleShow switches to that card.
		this.setLayout(card1);
	}

	
	
	
	/**
	 * Sets only the preferred size; inside the null-layout main panel the bounds set in
	 * initComponents still decide where panel_3 is drawn.
	 */
	public void setTablePane(Dimension dimension) {
		
		panel_3.setPreferredSize(dimension);
	}
	

	/**
	 * Events arrive in order: INIT first, after which handleInit fires LOADED; unknown ids are
	 * ignored.
	 */
	public void processEvent(Event event) {
		
		switch(event.getId()) {

		case Event.EVT_ID_MTT_INIT:
			handleInit(event);
			break;
			
		case Event.EVT_ID_MTT_LOADED:
			handleShow(event);
			break;
			
		case Event.EVT_ID_MTT_CONTENT_SHOW:
			handleContentShow(event);
			break;
			
		case Event.EVT_ID_MTT_RELOAD_SHOW:
			handleReloadShow(event);
			break;
		
		case Event.EVT_ID_DEFAULT_SHOW:
			handleShowDefaultPane(event);
			break;
			
		default:
			break;
			
		}		
		
	}
	
	private void handleShowDefaultPane(Event event) {
		card.show(panel_3, DefaultContentPane.getInstance().toString());
	}
	
	
	/**
	 * 任务详情界面显示
	 * 
	 * @param event
	 */
	private void handleContentShow(Event event) {
		
		// Clearing first means a null event data leaves the detail pane empty rather than showing
		// the previously selected task.
		TaskContentPane.getInstance().clear();
		
		if (null != event.getData()) {
			
			// The data must be a TaskEntry, as handleMouseClicked sends.
			TaskEntry taskListEntry = (TaskEntry)event.getData();
			
			TaskContentPane.getInstance().getTitle().setText(taskListEntry.getName());
			TaskContentPane.getInstance().getTitle().setToolTipText(taskListEntry.getName());
			TaskContentPane.getInstance().getMktdtFile().setText(taskListEntry.getMktdtFile());
			TaskContentPane.getInstance().getMktdtFile().setToolTipText(taskListEntry.getMktdtFile());
			TaskContentPane.getInstance().getFjyPath().setText(taskListEntry.getFjyPath());
			TaskContentPane.getInstance().getFjyPath().setToolTipText(taskListEntry.getFjyPath());
			TaskContentPane.getInstance().getShow2003Path().setText(taskListEntry.getShow2003Path());
			TaskContentPane.getInstance().getShow2003Path().setToolTipText(taskListEntry.getShow2003Path());
			// The frequency is stored as an int and shown as its decimal text.
			TaskContentPane.getInstance().getShow2003Freq().setText(String.valueOf(taskListEntry.getShow2003Freq()));
			
			// 状态2表示任务已停止
			if (taskListEntry.getStatus() == Constants.STOP_STATUS) {
				
				// A stopped task offers start and can be modified; any other status offers pause
				// and disables modify.
				TaskContentPane.getInstance().getStartStopBt().setText("启动");
				TaskContentPane.getInstance().getModifyBt().setEnabled(true);
				
			} else {
				
				TaskContentPane.getInstance().getStartStopBt().setText("暂停");
				TaskContentPane.getInstance().getModifyBt().setEnabled(false);
				
			}
		}
		
		// The detail pane is handed the list table again on every show.
		TaskContentPane.getInstance().setTable(table);
		card.show(panel_3, TaskContentPane.getInstance().toString());
		
		updateUI();
	}
	
	
	
	
	
	/**
	 * Rebuilds the whole task list from the parser's content and switches this panel to the main
	 * card.
	 */
	private void handleShow(Event event) {
		
		card1.show(this, "mainFrame");
		
		List<TaskEntry> tbl = new ArrayList<TaskEntry>();
		
		TaskListTableModel model = (TaskListTableModel)table.getModel();

		Iterator<String> ir = TaskListParser.getInstance().getContent().iterator();
		
		Map<String, Integer> map = new HashMap<String, Integer>();
		
		// The data is expected to map task name to status; when it is not a Map, for example null,
		// the empty map makes every task stopped.
		if (event.getData() instanceof Map<?, ?>) {
			
			map = (Map<String, Integer>) event.getData();
		}
		
		while(ir.hasNext()) {
			
			String temp = String.valueOf(ir.next());
			// Each line needs at least five fields split by Constants.SPLIT: name, market-data
			// file, fjy path, show2003 path and frequency; fewer fields throw
			// ArrayIndexOutOfBoundsException and a non-numeric frequency throws
			// NumberFormatException.
			String[] temps = temp.split(Constants.SPLIT);
			
			TaskEntry entry = new TaskEntry();
			entry.setChecked(false);
			entry.setVersion("v1.0");
			entry.setName(temps[0]);
			entry.setMktdtFile(temps[1]);
			entry.setFjyPath(temps[2]);
			entry.setShow2003Path(temps[3]);
			entry.setShow2003Freq(Integer.parseInt(temps[4]));
			Integer status = map.get(temps[0]);
			// A name missing from the status map counts as stopped.
			entry.setStatus(null == status ? Constants.STOP_STATUS : status.intValue());
			
			tbl.add(entry);
		}

		// Replaces the model's list and fires a data change, so any earlier checked flags are lost
		// because every new entry starts unchecked.
		model.setTblList(tbl);
		
	}
	
	private void handleInit(Event event) {
		
		// TimeChecker keeps today's date in two forms, month-day and full year-month-day.
		TimeChecker.getInstance().setTime(new SimpleDateFormat("MMdd").format(new Date()));
		TimeChecker.getInstance().setTimedetail(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		
		TaskListTableModel tblModel = new TaskListTableModel();
		// The column lookups below find the status column by its header text, so that text must
		// match the model's column name.
		table.setModel(new TaskListTableModel());
		
		table.getColumn("状态").setCellRenderer(new TaskTableCellRenderer());
		table.getColumn("状态").setCellEditor(new MTTCellEditor(new JTextField()));
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {    //该表格的鼠标监听事件
				handleMouseClicked(e);
			}
		});
		// Widths come from a fresh model instance; its four widths line up with the four columns.
		UIUtils.setTableColumnSize(table, tblModel.getColumnWidth());
		
		// The eight-character yyyyMMdd string is cut at 0-4, 4-6 and 6-8 into year, month and day,
		// each followed by its Chinese unit character.
		dateLabel.setText(TimeChecker.getInstance().getTimedetail().substring(0, 4) + "年"
				+ TimeChecker.getInstance().getTimedetail().substring(4, 6) + "月"
				+ TimeChecker.getInstance().getTimedetail().substring(6, 8) + "日");
		
		// Passing null is allowed because the handler never reads the event.
		handleShowDefaultPane(null);
		
		// The init event's data, the name-to-status map, is carried over so handleShow can set
		// each task's status.
		event = new SimpleEvent(
				Event.EVT_TYPE_UI, Event.EVT_ID_MTT_LOADED, null, event.getData(), null, null
		);
	    ChainServiceImpl.getInstance().getChain().fireEvent(event);
		
	}
	
	/**
	 * 鼠标选择任务条目后事件
	 * 
	 * @param evt
	 * */ 
	private void handleMouseClicked(final MouseEvent evt) {
		
		// The selected row is used, not the point clicked.
		final JTable tb = (JTable) evt.getSource();
		int row = tb.getSelectedRow();
		
		// With no selection, nothing is shown.
		if (row == -1) return;
		
		TaskListTableModel model = (TaskListTableModel)table.getModel();
		List<TaskEntry> list = model.getTblList();

		for (TaskEntry taskListEntry : list) {
			
			// Finds the entry by the name in the clicked row and stops at the first match, so
			// repeated names always select the first entry.
			if(taskListEntry.getName().equals(table.getValueAt(row, TaskListTableModel.COL_NAME))) {

				Event event = new SimpleEvent(
						Event.EVT_TYPE_UI, Event.EVT_ID_MTT_CONTENT_SHOW, null, taskListEntry, null, null
				);
				
			    ChainServiceImpl.getInstance().getChain().fireEvent(event);

				break;
			}	
		}
	}
	
	/**
	 * Returns to the default pane and redraws the date from TimeChecker's current value without
	 * resetting it, unlike handleInit.
	 */
	private void handleReloadShow(Event event) {
		
		card.show(panel_3, DefaultContentPane.getInstance().toString());
		
		dateLabel.setText(TimeChecker.getInstance().getTimedetail().substring(0, 4) + "年"
				+ TimeChecker.getInstance().getTimedetail().substring(4, 6) + "月"
				+ TimeChecker.getInstance().getTimedetail().substring(6, 8) + "日");
		
		updateUI();
		
	}
	

	/**
	 * 添加一条任务
	 * 
	 * @param e
	 */
	protected void jInsert_actionPerformed(ActionEvent e) {
		
		// The TaskCfgPanel object is not kept; it receives the table in create mode.
		new TaskCfgPanel(TaskCfgPanel.CREATE, table, null);
		
	}

	/**
	 * 删除选中的任务
	 * 
	 * @param e
	 */
	protected void jRemove_actionPerformed(ActionEvent e) {
		
		// Checked flags come from the check column through TaskListTableModel.setValueAt; the scan
		// stops at the first checked entry.
		boolean  flag = false;
		TaskListTableModel model = (TaskListTableModel)table.getModel();
		Iterator<TaskEntry> itor = model.getTblList().iterator();
		
		while (itor.hasNext()) {
			
			TaskEntry entry = itor.next();

			if (true == entry.isChecked()) {
				
				flag = true;
				break;
			}
			
		}
		if (true == flag) {
			
			// 有选中的任务时才删除
			new TaskCfgPanel(TaskCfgPanel.DELETE, table, null);
		}
	}
	
	/**
	 * 删除全部任务
	 * 
	 * @param e
	 */
	protected void jRemoveAll_actionPerformed(ActionEvent e) {
		
		// Unlike single delete, this opens the delete-all panel without checking whether any task
		// exists.
		new TaskCfgPanel(TaskCfgPanel.DELETEALL, table, null);
	}
	
}
