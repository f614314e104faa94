/*
 * Builds and shows, in its own fixed-size window, a dialog for creating, modifying or deleting the
 * transcoding tasks listed in a JXTable. The constructor's type picks the form: empty fields for
 * create, prefilled fields with a locked name for modify, or only a prompt for delete and
 * delete-all. On confirm, every task in the table model is turned into a pipe-separated line, and
 * the list is edited for the chosen operation and handed to TaskListParser. An application event
 * carrying each task's prior status is then fired through the chain service.
 */
package sse.ngts.mtt.plugin.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.error.ErrorInfo;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.plugin.view.ui.NumberDocument;
import sse.ngts.mtt.plugin.business.MTTFont;
import sse.ngts.mtt.plugin.business.TaskListParser;
import sse.ngts.mtt.plugin.data.Constants;
import sse.ngts.mtt.thread.ThreadManage;

public class TaskCfgPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JButton jButton1;
	private JButton jButton2;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JTextField jTextField1;
	private JTextField jTextField2;
	private JTextField jTextField3;
	private JTextField jTextField4;
	private JTextField jTextField5;

	/**
	 * Window created and owned by this panel; cancel and each completed confirm branch dispose it.
	 */
	private JFrame jFrame;
	
	/**
	 * Operation code, one of the four constants below; it is read while building the form and
	 * again in confirm_actionPerformed.
	 */
	private int type;
	
	/**
	 * The model must be a TaskListTableModel, because confirm_actionPerformed casts it to read the
	 * task list.
	 */
	private JXTable table;
	/**
	 * Only read for MODIFY, where its name both prefills the form and locates the row to replace,
	 * so it must then be non-null.
	 */
	private TaskEntry taskListEntry;
	
	/**
	 * Codes for the type argument. A value outside these four shows the empty, editable form, and
	 * confirming it changes no lines but still fires the init event.
	 */
	public static final int CREATE = 1;
	public static final int DELETE = 3;
	public static final int MODIFY = 2;
	public static final int DELETEALL = 4;

	/**
	 * Building the panel also builds, positions and shows its window, so constructing one is
	 * enough to open the dialog.
	 */
	public TaskCfgPanel(int type,JXTable table, TaskEntry taskListEntry) {
		this.type = type;
		this.table =table;
		this.taskListEntry = taskListEntry;
		this.initComponents();
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		jTextField1 = new JTextField();
		jTextField1.setMaximumSize(new Dimension(170, 30));
		jTextField2 = new JTextField();
		jTextField2.setMaximumSize(new Dimension(170, 30));
		jTextField3 = new JTextField();
		jTextField3.setMaximumSize(new Dimension(170, 30));
		jTextField4 = new JTextField();
		jTextField4.setMaximumSize(new Dimension(170, 30));
		jTextField5 = new JTextField();
		jTextField5.setMaximumSize(new Dimension(170, 30));
		// The period field's document is capped at one character, so together with the 1 to 5
		// check in dataValidate the period is a single digit.
		NumberDocument nd = new NumberDocument();
		nd.setMaxLength(1);
		jTextField5.setDocument(nd);

		jButton1 = new JButton();
		jButton2 = new JButton();
		jFrame = new JFrame();

		jLabel1.setFont(MTTFont.getInstance().getLittleFont());
		jLabel1.setText("转码任务信息");

		jLabel2.setFont(MTTFont.getInstance().getLittleFont());
		jLabel2.setText("任务名称");

		jLabel3.setFont(MTTFont.getInstance().getLittleFont());
		jLabel3.setText("FAST行情文件路径");

		jLabel4.setFont(MTTFont.getInstance().getLittleFont());
		jLabel4.setText("非交易文件目录");

		jLabel5.setFont(MTTFont.getInstance().getLittleFont());
		jLabel5.setText("SHOW行情文件路径");

		jLabel6.setFont(MTTFont.getInstance().getLittleFont());
		jLabel6.setText("转码周期(秒)");
		
		if(type == CREATE){
			jTextField1.setText("");
			jTextField2.setText("");
			jTextField3.setText("");
			jTextField4.setText("");
			jTextField5.setText("");
			
		}else if(type == MODIFY){
			// The name stays read-only because confirm finds the row to replace by this name;
			// tooltips show paths too long for the 170-pixel fields.
			jTextField1.setText(taskListEntry.getName());
			jTextField1.setToolTipText(taskListEntry.getName());
			jTextField1.setEditable(false);
			jTextField2.setText(taskListEntry.getMktdtFile());
			jTextField2.setToolTipText(taskListEntry.getMktdtFile());
			jTextField3.setText(taskListEntry.getFjyPath());
			jTextField3.setToolTipText(taskListEntry.getFjyPath());
			jTextField4.setText(taskListEntry.getShow2003Path());
			jTextField4.setToolTipText(taskListEntry.getShow2003Path());
			jTextField5.setText(String.valueOf(taskListEntry.getShow2003Freq()));
			
		}else if(type == DELETE || type== DELETEALL){
			if(type == DELETE){
				jLabel1.setText("确定删除？");
			}else{
				jLabel1.setText("确定全部删除？");
			}
			// Since GroupLayout honors visibility by default, the hidden labels and fields take no
			// space, leaving only the prompt and the two buttons.
			jLabel2.setVisible(false);
			jLabel3.setVisible(false);
			jLabel4.setVisible(false);
			jLabel5.setVisible(false);
			jLabel6.setVisible(false);
			jTextField1.setVisible(false);
			jTextField2.setVisible(false);
			jTextField3.setVisible(false);
			jTextField4.setVisible(false);
			jTextField5.setVisible(false);
		}

		// Horizontally the labels form a left column, and the prompt, fields and buttons form a
		// second column, with the buttons placed after the field column. Vertically each label
		// sits beside its field.
		GroupLayout mainPanelLayout = new GroupLayout(this);
		setLayout(mainPanelLayout);
		mainPanelLayout.setHorizontalGroup(mainPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						mainPanelLayout
								.createSequentialGroup()
								.addGap(43, 43, 43)
								.addGroup(
										mainPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(jLabel6)
												.addComponent(jLabel5)
												.addComponent(jLabel4)
												.addComponent(jLabel3)
												.addComponent(jLabel2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										mainPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE,
														100, GroupLayout.PREFERRED_SIZE)
												.addGroup(
														mainPanelLayout
																.createSequentialGroup()
																.addGap(10, 10,
																		10)
																.addGroup(
																		mainPanelLayout
																				.createParallelGroup(
																						GroupLayout.Alignment.LEADING,
																						false)
																				.addComponent(
																						jTextField1,
																						GroupLayout.DEFAULT_SIZE,
																						169,
																						Short.MAX_VALUE)
																				.addComponent(
																						jTextField2)
																				.addComponent(
																						jTextField3)
																				.addComponent(
																						jTextField4)
																				.addComponent(
																						jTextField5))
																.addGroup(
																		mainPanelLayout
																				.createSequentialGroup()
																				.addGap(10,
																						10,
																						10)
																				.addComponent(
																						jButton1)
																				.addComponent(
																						jButton2))))
								.addContainerGap(40, Short.MAX_VALUE)));
		// The prompt row is fixed at 70 pixels and the rows are 18 pixels apart. The stretchable
		// gap of at least 30 pixels before the buttons absorbs extra height, keeping the buttons
		// 19 pixels above the bottom edge.
		mainPanelLayout
				.setVerticalGroup(mainPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								mainPanelLayout
										.createSequentialGroup()
										.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel2)
														.addComponent(
																jTextField1,
																GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel3)
														.addComponent(
																jTextField2,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel4)
														.addComponent(
																jTextField3,
																GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel5)
														.addComponent(
																jTextField4,
																GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel6)
														.addComponent(
																jTextField5,
																GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												30, Short.MAX_VALUE)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(jButton1)
														.addComponent(jButton2))
										.addGap(19, 19, 19)));
		// The button is given its caption, a mnemonic key and a listener that routes clicks to
		// confirm_actionPerformed.
		ViewUtils.configUIComponent(jButton1, "确定", KeyEvent.VK_Y, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				confirm_actionPerformed(evt);
			}
		});

		ViewUtils.configUIComponent(jButton2, "取消", KeyEvent.VK_C, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancel_actionPerformed(evt);
			}
		});
		
		jFrame.setTitle("行情转码任务信息");
		jFrame.setResizable(false);
		jFrame.add(this);
		// pack must run before centering, because the panel's width and height are only set once
		// the window is laid out. For example, with a 1920x1080 screen and a 400x350 panel, the
		// window goes to (760, 365).
		jFrame.pack();
		jFrame.setLocation((getToolkit().getScreenSize().width - this
				.getWidth()) / 2,
				(getToolkit().getScreenSize().height - this
						.getHeight()) / 2);
		jFrame.setVisible(true);
		setVisible(true);

	}
	
	/**
	 * Closes the dialog without touching the table or the task list, and no event is fired.
	 */
	protected void cancel_actionPerformed(ActionEvent evt) {
		jFrame.dispose();

	}

	/**
	 * Rebuilds the whole task list as lines of the form name|FAST path|non-trading dir|SHOW
	 * path|period, applies the chosen operation and writes the result back through TaskListParser.
	 * On a validation failure it returns early, leaving the window open and firing nothing.
	 */
	protected void confirm_actionPerformed(ActionEvent evt) {
		ArrayList<String> lines = new ArrayList<String>();
		TaskListTableModel model = (TaskListTableModel) table.getModel();
		List<TaskEntry> tblList = model.getTblList();
		Iterator<TaskEntry> ir = tblList.iterator();
		// Each task's status by name, taken before any change. It drives the duplicate-name check
		// and the stop calls, and it becomes the event payload, so deleted tasks still appear in
		// it.
		Map<String, Integer> map = new HashMap<String, Integer>();
		// lines follows the table order, so index i in lines matches row i in MODIFY below.
		while (ir.hasNext()) {
			TaskEntry entry = ir.next();
			lines.add(entry.getName() + "|"+entry.getMktdtFile() + "|" + entry.getFjyPath()
					+ "|"+ entry.getShow2003Path()+ "|"+ entry.getShow2003Freq());
			map.put(entry.getName(), entry.getStatus());
		}

		// Every branch runs inside this try, so an exception from validation (such as a
		// non-numeric period in parseInt) or from TaskListParser shows one generic error dialog
		// instead of propagating.
		String[] files = null;
		try {
			if(type == CREATE){
				// The name is trimmed before the empty and duplicate checks, so ' a ' collides
				// with an existing task named 'a'.
				if("".equals(jTextField1.getText().trim())){
					ErrorInfo ef =new ErrorInfo("Error", "<html><h3>任务名称不能为空</h3></html>:", null, null, new Exception(), null, null);
					JXErrorPane.showDialog(null, ef);
					return;
				}
				
				if(map.keySet().contains(jTextField1.getText().trim())){
					ErrorInfo ef =new ErrorInfo("Error", "<html><h3>任务名称已经存在</h3></html>:", null, null, new Exception(), null, null);
					JXErrorPane.showDialog(null, ef);
					return;	
				}
				if(!dataValidate()){
					return;
				}
				lines.add(jTextField1.getText().trim() + "|" + jTextField2.getText().trim() + "|"+ jTextField3.getText().trim()
						+ "|"+ jTextField4.getText().trim()+ "|"+ jTextField5.getText().trim());
				// The window closes before the lines are written, so an error from setFiles
				// appears after the dialog is gone.
				jFrame.dispose();
				files = lines.toArray(new String[lines.size()]);
				new TaskListParser().setFiles(files);				
			}
			// dataValidate runs only once a row with the edited name is found; if none matches,
			// nothing is written but the event is still fired.
			if(type == MODIFY){
				for(int i=0; i<table.getRowCount() ;i++){
					// Column 1 of the model holds the task name; the matching row index replaces
					// the same index in lines.
					if(taskListEntry.getName().equals(model.getValueAt(i, TaskListTableModel.COL_NAME).toString())){
						if(!dataValidate()){
							return;
						}
						lines.set(i, jTextField1.getText().trim() + "|" + jTextField2.getText().trim() + "|"+ jTextField3.getText().trim()
									+ "|"+ jTextField4.getText().trim()+ "|"+ jTextField5.getText().trim());
						jFrame.dispose();
						files = lines.toArray(new String[lines.size()]);
						new TaskListParser().setFiles(files);		
					}
				}
			}
			// Only rows whose checkbox is set are removed; with none checked, the unchanged list
			// is written back.
			if(type == DELETE){
				jFrame.dispose();
				TaskListTableModel tableModel = (TaskListTableModel)table.getModel();
				Iterator<TaskEntry> itor = tableModel.getTblList().iterator();
				while(itor.hasNext()){
					TaskEntry entry = itor.next();
					if(entry.isChecked()){
		                // a running task (status 1) is stopped before removal
		                if (map.get(entry.getName()) == Constants.START_STATUS) {
		                    ThreadManage.getInstance().stop(entry.getName());
		                }
						// Removal works by string equality, so the rebuilt line must match the
						// format used when filling lines above.
						lines.remove(entry.getName() + "|"+entry.getMktdtFile() + "|" + entry.getFjyPath()
							+ "|"+ entry.getShow2003Path()+ "|"+ entry.getShow2003Freq());
					}
				}
				files = lines.toArray(new String[lines.size()]);
				new TaskListParser().setFiles(files);	
			}
			// Stops every running task listed in the status snapshot, then clears the stored list
			// instead of writing lines.
			if(type == DELETEALL){
				jFrame.dispose();
	           for (String name: map.keySet()) {
	                if (map.get(name) == Constants.START_STATUS) {
	                    ThreadManage.getInstance().stop(name);
	                }
	            }
	           new TaskListParser().clearFiles();

			}
			// Fired after whichever operation completed, with the pre-change status map as its
			// data argument.
			Event event2 = new SimpleEvent(Event.EVT_TYPE_APP,
					Event.EVT_ID_MTT_INIT, null, map,
					null, null);
			ChainServiceImpl.getInstance().getChain()
					.fireEvent(event2);
		} catch (Exception e) {
			ErrorInfo ef =new ErrorInfo("Error", "<html><h3>配置任务时出现错误</h3></html>:", null, null, e, null, null);
			JXErrorPane.showDialog(null, ef);
		}
	}

	/**
	 * Checks the path and period fields in order and stops at the first failure, showing its error
	 * dialog and returning false; the caller checks the name field.
	 */
	private boolean dataValidate() {
		String mktdtFile = jTextField2.getText();
		// Paths must use backslash separators with at least one character before the last one. For
		// C:\data\mktdt00.txt, lio is 7, the parent C:\data must be a directory and the
		// upper-cased name MKTDT00.TXT must start with MKTDT. A path with only forward slashes
		// gives -1 and fails.
		int lio = mktdtFile.lastIndexOf("\\");
		if ("".equals(mktdtFile) || lio < 1 || !(new File(mktdtFile.substring(0, lio))).isDirectory()
				|| !(mktdtFile.substring(lio + 1, mktdtFile.length())).toUpperCase().startsWith("MKTDT")) {
			ErrorInfo ef = new ErrorInfo("Error", "<html><h3>FAST行情文件目录不存在或名字不符合格式规范</h3></html>:", null,null, new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}

		// The non-trading path must be an existing directory; an empty string names no directory
		// and fails here.
		if (!(new File(jTextField3.getText()).isDirectory())) {
			ErrorInfo ef = new ErrorInfo("Error", "<html><h3>非交易文件目录不存在</h3></html>:", null, null,
					new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}

		String show = jTextField4.getText();
		// Same rule as the FAST path, with the file name required to start with SHOW in any letter
		// case.
		int lio1 = show.lastIndexOf("\\");
		if ("".equals(show) || lio1 < 1 || !(new File(show.substring(0, lio1))).isDirectory()
				|| !(show.substring(lio1 + 1, show.length())).toUpperCase().startsWith("SHOW")) {
			ErrorInfo ef = new ErrorInfo("Error", "<html><h3>SHOW行情文件目录不存在或名字不符合格式规范</h3></html>:", null, null,
					new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}

		// The period must parse to a value from 1 through 5. The empty check comes first, so
		// parseInt never sees an empty string, while a non-digit reaches parseInt and throws into
		// the caller's catch.
		if ("".equals(jTextField5.getText()) || (Integer.parseInt(jTextField5.getText()) > 5) || (Integer.parseInt(jTextField5.getText())<1)) {
			ErrorInfo ef = new ErrorInfo("Error", "<html><h3>转码周期须为1~5秒</h3></html>:", null, null, new Exception(),
					null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}
		return true;
	}
	
}
