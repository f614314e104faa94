/*
 * Lists the plugin images held by the plugin manager in a striped JXTable and, when a row is
 * selected, writes a read-only summary of that plugin's directory, runtimes, required plugins and
 * library jars into a text area. initComponents places a titled plugins panel above a fixed-height
 * text area; init then replaces that panel's layout with a BorderLayout, fills it with the table
 * backed by PluginTableModel, and attaches a selection listener that stores the chosen image and
 * renders it with getInfo. As a configuration node it has an empty child list, no icon and empty
 * handlers.
 */
package sse.ngts.common.plugin.config.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

import sse.ngts.common.core.plugin.PluginImage;
import sse.ngts.common.core.plugin.PluginManager;
import sse.ngts.common.core.plugin.PluginRequire;
import sse.ngts.common.core.plugin.PluginRuntime;
import sse.ngts.common.plugin.config.IConfig;

public class SysConfigPluginPanel extends JPanel implements IConfig{


	private static final long serialVersionUID = -2032595047181014305L;
	private JTextArea infoTextArea;
	private JScrollPane jScrollPane1;
	private JPanel pluginsPanel;

	public SysConfigPluginPanel() {
		initComponents();
		init();
	}

	private void initComponents() {
		this.pluginsPanel = new JPanel();
		this.jScrollPane1 = new JScrollPane();
		this.infoTextArea = new JTextArea();

		// Titled border drawn in plain 13-point Dialog with a black title.
		this.pluginsPanel.setBorder(BorderFactory.createTitledBorder(null, "plugins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 13), new Color(0, 0, 0)));

		GroupLayout pluginsPanelLayout = new GroupLayout(this.pluginsPanel);
		this.pluginsPanel.setLayout(pluginsPanelLayout);
		// Placeholder gaps of 465 by 169 px size the empty plugins panel; init discards them by
		// setting a BorderLayout.
		pluginsPanelLayout.setHorizontalGroup(pluginsPanelLayout.createParallelGroup(Alignment.LEADING).addGap(0, 465, Short.MAX_VALUE));
		pluginsPanelLayout.setVerticalGroup(pluginsPanelLayout.createParallelGroup(Alignment.LEADING).addGap(0, 169, Short.MAX_VALUE));

		this.infoTextArea.setColumns(20);
		// Read-only because its text is generated from the selected row.
		this.infoTextArea.setEditable(false);
		this.infoTextArea.setRows(5);
		jScrollPane1.setViewportView(infoTextArea);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both components span the width between the container gaps; the text area's scroll pane
		// prefers 481 px.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(this.pluginsPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)).addContainerGap()));
		// The plugins panel takes all spare height, while the text area's scroll pane stays fixed
		// at 138 px.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(this.pluginsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE).addContainerGap()));
	}

	LinkedList<IConfig> configList = new LinkedList<>();
	/**
	 * Last selected plugin image; null until a row is selected.
	 */
	PluginImage image;
	private void init(){
		// Must follow initComponents: replacing the GroupLayout lets the table's scroll pane,
		// added without a constraint, fill the CENTER of the titled panel.
		this.pluginsPanel.setLayout(new BorderLayout());
		List<PluginImage> list = PluginManager.getInstance().getPluginImages();
		final PluginTableModel pluginTableModel = new PluginTableModel();
		final JXTable pt = new JXTable(pluginTableModel);
		pluginTableModel.setPluginImageList(list);
		pt.setHighlighters(new Highlighter[]{HighlighterFactory.createAlternateStriping()});

		// setHighlighters replaces the whole set, leaving line-printer striping, to which a
		// ColorHighlighter with black background and white foreground is then added.
		pt.setHighlighters(HighlighterFactory.createSimpleStriping(HighlighterFactory.CLASSIC_LINE_PRINTER));
		pt.addHighlighter(new ColorHighlighter(Color.BLACK,Color.WHITE));
		this.pluginsPanel.add(new JScrollPane(pt));
		pt.setPreferredScrollableViewportSize(new Dimension(400,100));
		// The column control is the JXTable button for showing and hiding columns.
		pt.setColumnControlVisible(true);

		pt.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent arg0) {
				// A view index, which is -1 when the selection is cleared.
				int i = pt.getSelectedRow();
				// nothing selected after the selection was cleared
				if (i < 0) {
					return;
				}
				// Maps the view row to the model row so a sorted or filtered view still picks the
				// right plugin, e.g. view row 0 may be model row 3.
				i = pt.convertRowIndexToModel(i);
				// The image is looked up by model index in the manager's list at event time.
				SysConfigPluginPanel.this.image = PluginManager.getInstance().getPluginImages().get(i);
				SysConfigPluginPanel.this.infoTextArea.setText(getInfo(SysConfigPluginPanel.this.image));
			}
		});

		this.setName("plugins");
	}

	/**
	 * Builds four headed sections with one entry per line; a require with id "a" and version "1.0"
	 * becomes "id:a\tversion:1.0", and an empty collection leaves only its header.
	 */
	String getInfo(PluginImage pi){
		StringBuffer sb = new StringBuffer();
		sb.append("path:\n");
		sb.append(pi.getPluginDir().getPath()+"\n");
		sb.append("plugin runtimes:\n");
		for(PluginRuntime r:pi.getPluginRuntimes()){
			sb.append(r.getPath()+"\n");
		}
		sb.append("plugin requires:\n");
		for(PluginRequire r:pi.getRequires()){
			sb.append("id:"+r.getId()+"\tversion:"+r.getVersion()+"\n");
		}
		sb.append("plugin libs:\n");
		for(File f:pi.getLibJars()){
			sb.append(f.getName()+"\n");
		}
		return sb.toString();
	}


	@Override
	public List<IConfig> getChildren() {
		// Always empty: this page has no child pages.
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
	 * Standalone preview in a frame; closing it exits the JVM.
	 */
	public static void main(String[] args) {
		SysConfigPluginPanel p = new SysConfigPluginPanel();
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		f.add(p);
		f.pack();
	}
}
