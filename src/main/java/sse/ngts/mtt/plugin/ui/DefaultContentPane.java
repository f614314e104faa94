/*
 * Supplies one shared placeholder panel that shows two fixed bold prompt lines at absolute
 * positions. getInstance creates it on the first call and returns that same object afterwards, and
 * toString reports a fixed key instead of the usual component description.
 */
package sse.ngts.mtt.plugin.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultContentPane extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private static DefaultContentPane instance;
	private JLabel tipLabel;
	private JLabel tip1Label;

	private final String value = "baseFrame";

	public static DefaultContentPane getInstance() {
		if (instance == null) {
			instance = new DefaultContentPane();
		}
		return instance;
	}

    /**
     * init must run first, because it creates the labels that initComponents positions and adds.
     */
    private DefaultContentPane() {
		init();
		initComponents();
	}

	private void initComponents() {
		tipLabel.setBounds(60, 110, 500, 40);
		add(tipLabel);
		tip1Label.setBounds(90, 150, 500, 40);
		add(tip1Label);
	}

	private void init() {
		setLayout(null);

		tipLabel = new JLabel();
		tipLabel.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 24));
		tipLabel.setText("欢迎使用示例公司行情转码工具");

		tip1Label = new JLabel();
		tip1Label.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 15));
		tip1Label.setText("点击左边表格内任务可查看其详细信息、修改和启动");
	}

	@Override
	public String toString() {
		return value;
	}

}
