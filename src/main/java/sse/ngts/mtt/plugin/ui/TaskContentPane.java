/*
 * A single shared Swing panel shows one task's name, file paths and period in labels, with modify
 * and start/stop buttons under them. Callers fill the labels and supply the task table. Each
 * button handler finds its task by matching the name label's text against the entries of the
 * table's TaskListTableModel. Starting checks the task's files through dataValidate before handing
 * the task to ThreadManage. On success it updates the entry's status, the table and the two
 * buttons. Stopping follows the same path without the checks.
 */
package sse.ngts.mtt.plugin.ui;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.error.ErrorInfo;

import sse.ngts.mtt.plugin.data.Constants;
import sse.ngts.mtt.plugin.data.TimeChecker;
import sse.ngts.mtt.thread.ThreadManage;

public class TaskContentPane extends JPanel {
	private static final long serialVersionUID = 1L;

	//单例模式
	private static TaskContentPane instance = null;

	private  JLabel name;
	private  JLabel mktdtFile;
	private  JLabel show2003Path;
	private  JLabel fjyPath;
	private  JLabel show2003Freq;
	private JXTable table;

	private JideButton modifyBt;
	private JideButton startStopBt;
	/**
	 * Fixed text returned by toString.
	 */
	private final String value = "mttFrame";

	public static TaskContentPane getInstance(){
		if (instance == null) {
			instance = new TaskContentPane();
		}
		return instance;
	}
	
	/**
	 * Only the five labels are emptied; the table and the buttons' text and enabled state stay as
	 * they were.
	 */
	public void clear(){
		name.setText("");
		mktdtFile.setText("");
		show2003Path.setText("");
		fjyPath.setText("");
		show2003Freq.setText("");
	}

	public JXTable getTable() {
		return table;
	}

	/**
	 * The handlers cast this table's model to TaskListTableModel, so a table with any other model
	 * fails on the first button click.
	 */
	public void setTable(JXTable table) {
		this.table = table;
	}

	/**
	 * The returned label holds the task name, and the handlers use its text as the key to find the
	 * task.
	 */
	public JLabel getTitle() {
		return name;
	}

	public JLabel getMktdtFile() {
		return mktdtFile;
	}

	public JLabel getShow2003Path() {
		return show2003Path;
	}
	
	public JLabel getFjyPath() {
		return fjyPath;
	}
	

	public JLabel getShow2003Freq() {
		return show2003Freq;
	}

	public JideButton getStartStopBt() {
		return startStopBt;
	}

	public JideButton getModifyBt() {
		return modifyBt;
	}
	
	
	/**
	 * 构造函数
	 */
	private TaskContentPane() {
		// init must run first, because initComponents positions and adds the labels it creates.
		init();
		initComponents();
	}

	private void init() {
		// With no layout manager, each component is placed with setBounds in absolute pixels.
		this.setLayout(null);
		name= new JLabel();
		mktdtFile = new JLabel();
		show2003Path = new JLabel();
		fjyPath = new JLabel();
		show2003Freq = new JLabel();
		table = new JXTable();
	}
	
	private void initComponents() {
		JSeparator jSeparator = new JSeparator();
		jSeparator.setBounds(10, 49, 530, 12);
		this.add(jSeparator);

		//标题
		name.setFont(new Font("宋体", Font.BOLD, 15));
		name.setBounds(39, 24, 470, 30);
		this.add(name);
		
		//面板
		JPanel jPanel1 = new JPanel();
		jPanel1.setLayout(null);
		jPanel1.setBorder(new TitledBorder(null, "转码任务信息", TitledBorder.LEADING, TitledBorder.TOP, null));
		jPanel1.setBounds(39, 91, 470, 250);
		this.add(jPanel1);
		
		//行情文件标签
		JLabel jLabel = new JLabel("FAST行情文件路径：");
		jLabel.setForeground(SystemColor.textHighlight);
		jLabel.setBounds(26, 39, 120, 15);
		jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jPanel1.add(jLabel);
		
		//行情文件名称表单
		mktdtFile.setBounds(146, 39, 400, 15);
		jPanel1.add(mktdtFile);
		
		//非交易文件目录
		JLabel jLabel23 = new JLabel("非交易文件目录：");
		jLabel23.setForeground(SystemColor.textHighlight);
		jLabel23.setBounds(26, 79, 120, 15);
		jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
		jPanel1.add(jLabel23);
		
		//非交易文件目录表单
		fjyPath.setBounds(146, 79, 400, 15);
		jPanel1.add(fjyPath);
		
		//SHOW行情文件路径标签
		JLabel jLabel2 = new JLabel("SHOW行情文件路径：");
		jLabel2.setForeground(SystemColor.textHighlight);
		jLabel2.setBounds(26, 119, 120, 15);
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jPanel1.add(jLabel2);
		
		
		//SHOW行情文件路径表单
		show2003Path.setBounds(146, 119, 400, 15);
		jPanel1.add(show2003Path);
		
		//转码周期标签
		JLabel jLabel3 = new JLabel("转码周期(秒)：");
		jLabel3.setForeground(SystemColor.textHighlight);
		jLabel3.setBounds(26, 159, 120, 15);
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jPanel1.add(jLabel3);
		
		//转码周期表单
		show2003Freq.setBounds(146, 159, 400, 15);
		jPanel1.add(show2003Freq);
		
		//修改按钮
		modifyBt = new JideButton("修 改");
		modifyBt.setBounds(300, 382, 90, 23);
		modifyBt.setButtonStyle(JideButton.TOOLBOX_STYLE);
        modifyBt.setBorder(new BevelBorder(BevelBorder.RAISED, Color.DARK_GRAY, null, null, null));
		this.add(modifyBt);
		modifyBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jModify_actionPerformed(e);
			}
		});
		
		
		//启动停止按钮
		startStopBt = new JideButton("启动");
		startStopBt.setBounds(410, 382, 93, 23);
		startStopBt.setButtonStyle(JideButton.TOOLBOX_STYLE);
        startStopBt.setBorder(new BevelBorder(BevelBorder.RAISED, Color.DARK_GRAY, null, null, null));
		this.add(startStopBt);
		startStopBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button's own text holds the run state: "启动" means stopped, so a click starts
				// the task, and any other text stops it.
				if(startStopBt.getText().equals("启动"))jStart_actionPerformed(e);
				else jStop_actionPerformed(e);
			}
		});
		
	}

	/**
	 * Opens a TaskCfgPanel in MODIFY mode for the first entry whose name equals the title; if no
	 * name matches, nothing happens.
	 */
	private void jModify_actionPerformed(ActionEvent e) {
		TaskListTableModel model = (TaskListTableModel) table.getModel();
		List<TaskEntry> list = model.getTblList();
		for (TaskEntry taskListEntry:list) {
			if (taskListEntry.getName().equals(name.getText())) {
				new TaskCfgPanel(TaskCfgPanel.MODIFY,table,taskListEntry);
				break;
			}
		}
	}
	
	/**
	 * An entry whose name matches but fails dataValidate does not end the loop, so a later entry
	 * with the same name is checked next. On a successful start the button changes to "暂停" and
	 * modify is disabled, so a running task can't be edited.
	 */
	private void jStart_actionPerformed(ActionEvent e) {
		TaskListTableModel model = (TaskListTableModel) table.getModel();
		List<TaskEntry> list = model.getTblList();
		for (TaskEntry taskListEntry:list) {
			if (taskListEntry.getName().equals(name.getText()) && dataValidate(taskListEntry)) {
				boolean result = ThreadManage.getInstance().start(taskListEntry);
				if(result){
					taskListEntry.setStatus(Constants.START_STATUS);
					table.updateUI();
					startStopBt.setText("暂停");
					modifyBt.setEnabled(false);
				}
				break;
			}
		}
	}
	
	private void jStop_actionPerformed(ActionEvent e) {
		TaskListTableModel model = (TaskListTableModel) table.getModel();
		List<TaskEntry> list = model.getTblList();
		for (TaskEntry taskListEntry:list) {
			if (taskListEntry.getName().equals(name.getText())) {
				// ThreadManage stops tasks by name, and the screen is updated only when it reports
				// success.
				boolean result = ThreadManage.getInstance().stop(taskListEntry.getName());
				if(result){
					taskListEntry.setStatus(Constants.STOP_STATUS);
					table.updateUI();
					startStopBt.setText("启动");
					modifyBt.setEnabled(true);
				}
				break;
			}
		}
	}

	public String toString() {
		return value;
	}
	
	/**
	 * Runs four checks in order. The first failure shows an error dialog and returns false, so the
	 * user sees one message per attempt. The method returns true only if all four pass.
	 */
	private boolean dataValidate(TaskEntry task){
		//行情文件校验
		boolean mktdtRight = false;
        // The market file passes only if its first line, split on Constants.SPLIT, has more than
        // seven fields and field 6 starts with TimeChecker's getTimedetail text. A missing or
        // empty file leaves the flag false. So does any exception, such as a null path.
        try{
	        File mktdtFile = new File(task.getMktdtFile());
			if (mktdtFile.exists()){
				try (BufferedReader br = new BufferedReader(new FileReader(mktdtFile))) {
					String line = null;
		        	if ((line = br.readLine()) != null){
		        		String[] filds = line.split(Constants.SPLIT);
		        		if (filds.length>7 && filds[6].startsWith(TimeChecker.getInstance().getTimedetail()))mktdtRight=true;
		        	}
				}
			}
        }catch (Exception e){}
		if(!mktdtRight){
			ErrorInfo ef = new ErrorInfo("Error","<html><h3>今日FAST行情文件不存在，请检查</h3></html>:",null, null,new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}
		
		//非交易文件校验
		if(!new File(task.getFjyPath()+"\\FJY"+TimeChecker.getInstance().getTimedetail()+".txt").exists()){
			ErrorInfo ef = new ErrorInfo("Error","<html><h3>今日非交易文件不存在，请检查</h3></html>:",null, null,new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}
		//SHOW行情文件目录校验
		String show = task.getShow2003Path();
		// The path is split at its last backslash. For "D:\out\show.dbf", "D:\out" must be an
		// existing directory and "show.dbf" must start with SHOW, ignoring case. lio1 < 1 rejects
		// paths with no backslash or with one only at index 0.
		int lio1 = show.lastIndexOf("\\");
		if ("".equals(show) || lio1<1 || !new File(show.substring(0, lio1)).isDirectory() || !show.substring(lio1+1,show.length()).toUpperCase().startsWith("SHOW")) {
			ErrorInfo ef = new ErrorInfo("Error","<html><h3>SHOW行情文件目录不存在或名字不符合格式规范</h3></html>:",null, null,new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}
		//转码周期校验
		if ("".equals(task.getShow2003Freq()) || task.getShow2003Freq()>5 || task.getShow2003Freq()<1) {
			ErrorInfo ef = new ErrorInfo("Error","<html><h3>转码周期须为1~5秒</h3></html>:",null, null,new Exception(), null, null);
			JXErrorPane.showDialog(null, ef);
			return false;
		}
        return true;
	}
	
}
