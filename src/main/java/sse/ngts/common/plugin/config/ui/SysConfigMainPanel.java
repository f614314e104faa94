/*
 * Shows a settings page with the runtime locale, a version attribute and the JVM working
 * directory, plus a text area, laid out with GroupLayout as a caption column beside a value
 * column. The constructor builds and lays out the widgets first, then init fills the value labels
 * and registers a plugin panel as this node's only child, which getChildren hands to the caller.
 * The apply, cancel, default and ok handlers do nothing, and getIcon returns null.
 */
package sse.ngts.common.plugin.config.ui;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import sse.ngts.common.core.Version;
import sse.ngts.common.core.framework.RuntimeManager;
import sse.ngts.common.plugin.config.IConfig;

public class SysConfigMainPanel extends JPanel implements IConfig {

	private static final long serialVersionUID = -2507480055328457596L;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JScrollPane jScrollPane1;
	private JLabel localLabel;
	private JTextArea proTextArea;
	private JLabel sysPathLabel;
	private JLabel versionLabel;

	/**
	 * initComponents must run before init, because init writes text into labels that only exist
	 * once initComponents has created them; swapping the calls would throw NullPointerException.
	 */
	public SysConfigMainPanel() {
		initComponents();
		init();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Every widget is created before the layout is built, since the GroupLayout groups below
		// hold references to each of them.
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.versionLabel = new JLabel();
		this.localLabel = new JLabel();
		this.jLabel3 = new JLabel();
		this.sysPathLabel = new JLabel();
		this.jLabel4 = new JLabel();
		this.jScrollPane1 = new JScrollPane();
		this.proTextArea = new JTextArea();

		this.jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jLabel1.setText("version:");

		this.jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jLabel2.setText("locale:");

		// The value labels start empty and are given their text in init.
		this.versionLabel.setText("");

		this.localLabel.setText("");

		this.jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jLabel3.setText("system path:");

		this.sysPathLabel.setText("");

		this.jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jLabel4.setText("properities:");

		this.proTextArea.setColumns(20);
		this.proTextArea.setRows(5);
		this.jScrollPane1.setViewportView(this.proTextArea);

		// Horizontally: container gap, caption column, related gap, value column, container gap.
		// The caption group is non-resizable (false), and each caption stretches to the column's
		// width with right-aligned text, so all captions end at the value column. Value components
		// prefer 252 px but may grow to Short.MAX_VALUE.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(this.jLabel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(this.jLabel3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(this.jLabel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(this.jLabel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(Alignment.LEADING)
										.addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
										.addComponent(this.sysPathLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
										.addComponent(this.localLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
										.addComponent(this.versionLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
										.addContainerGap())
				);
		// Vertically, each caption and its value share a baseline row; the properties caption sits
		// on its own row above a scroll pane fixed at 116 px, and the closing gap of at least 90
		// px takes up any extra height.
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(this.jLabel1)
								.addComponent(this.versionLabel))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(Alignment.BASELINE)
										.addComponent(this.jLabel2)
										.addComponent(this.localLabel))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.BASELINE)
												.addComponent(this.jLabel3)
												.addComponent(this.sysPathLabel))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(this.jLabel4)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
												.addContainerGap(90, Short.MAX_VALUE))
				);
	}

	/**
	 * Holds one SysConfigPluginPanel after init; getChildren returns this same list, so callers
	 * see and can change it.
	 */
	LinkedList<IConfig> configList = new LinkedList<>();
	private void init(){
		RuntimeManager rm = RuntimeManager.getInstance();
		// Locale.toString gives the language and country joined by an underscore, e.g. "zh_CN" for
		// Chinese, China.
		Locale l = rm.getLocale();

		String version = Version.getInstance().getVersionAttr();
		// user.dir is the directory the JVM was started from.
		String syspath = System.getProperty("user.dir");

		this.localLabel.setText(l.toString());
		this.versionLabel.setText(version);
		this.sysPathLabel.setText(syspath);
		this.setName("\u63d2\u4ef6\u914d\u7f6e");
		configList.add(new SysConfigPluginPanel());
	}
	
	
	@Override
	public List<IConfig> getChildren() {
		// Returns the live list, not a copy.
		return this.configList;
	}

	@Override
	public Component getComponent() {
		return this;
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	/**
	 * The page only displays values, so apply, cancel, default and ok have nothing to store or
	 * restore.
	 */
	@Override
	public void handleApply() {
		
	}

	@Override
	public void handleCancel() {
		
	}

	@Override
	public void handleDefault() {
		
	}

	@Override
	public void handleOk() {
		
	}


	/**
	 * Standalone preview in a frame; closing the frame exits the JVM.
	 */
	public static void main(String[] args) {
		SysConfigMainPanel p = new SysConfigMainPanel();
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		f.add(p);
		f.pack();
	}
}
