package sse.ngts.common.plugin.about.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import sse.ngts.common.core.framework.RuntimeManager;
import sse.ngts.common.plugin.view.UIManager;
import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;

/**
 * "关于"对话框类.
 */
public class AboutDialog extends JDialog {

    private StringBuffer author;

    private String copyright;

    private JEditorPane editorPane;

    private JLabel iconLabel;

    /**
     * This is false while the about text is shown and true while the acknowledgements are shown;
     * the toggle listener flips it on each click.
     */
    private boolean isThanks = false;

    private JScrollPane jScrollPane1;

    private JButton okButton;

    /**
     * With the zh_CN locale, getBundle looks first for AboutDialogRes_zh_CN, which supplies the
     * three button keys used here; a key found in no candidate bundle makes getString throw
     * MissingResourceException.
     */
    private ResourceBundle res = ResourceBundle.getBundle(
            "sse.ngts.common.plugin.about.ui.res.AboutDialogRes",
            new Locale("zh", "CN"));

    private String thanks;

    private JButton thanksButton;

    private String version;

    private String website;

    /**
     * 构造方法.
     * @param frame 父窗口
     */
    public AboutDialog(final JFrame frame) {
        super(frame);
        setLocationByPlatform(true);
        // Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
        // disposed.
        setModal(true);

        // This must come before the lines below, since it creates editorPane, iconLabel and the
        // buttons they use.
        initComponents();
        setTitle("关于");

        // Without the HTML kit, setText would show the markup as plain text instead of rendering
        // it.
        editorPane.setEditorKit(new HTMLEditorKit());
        editorPane.setEditable(false);
        // The logo is requested with UIRes_zh_CN as its reference class rather than this one.
        iconLabel.setIcon(UIManager.getIcon(UIRes_zh_CN.class, "sse_logo.jpg"));

        // init bean content.
        // thanks content
        thanks = "<a text=blue font=宋体>"
                + "本软件使用到以下开源中间件(排名不分先后):" + "<br>"
                + "Apache-commons" + "</br>" + "<br>" + "flexdock" + "</br>"
                + "<br>" + "swingx" + "</br>" + "<br>" + "ini4j" + "</br>"
                + "<br>" + "log4j" + "</br>"
                + "<br>" + "……" + "</br>" + "</a>";
        // version content.
        version = RuntimeManager.getInstance().getApplication().getName() + "["
                + RuntimeManager.getInstance().getApplication().getVersion()
                + "]";
        // copyright content.
        copyright = "<a text=blue>"
                + "Copyright Vendor. All rights reserved.<br></a>";
        // website content.
        website = "<a text=blue href='http://www.vendor.example'>"
                + "http://www.vendor.example"
                + "</a>";
        // author content.
        author = new StringBuffer();
        author
                .append("<a text=blue><b>示例厂商 :</b><i>新一代交易系统</i><br></a>");

        // about content. (version + copyright + website + author)
        final String aboutText = "<html>"
                + "<b>" + "version:" + "</b>" + "<br>" + "<i>" + version + "</i>"
                + "<br>"
                + "<b>" + "copyright:" + "</b>" + "<br>"
                + "<i>" + copyright + "</i>"
                + "<br>"
                + "<b>" + "website:" + "</b>" + "<br>"
                + "<u>" + website + "</u>"
                + "<br>"
                + "<b>" + "author:" + "</b>" + "<br>"
                + "<i>" + author + "</i>" + "</html>";

        // aboutText is final so the listener below can capture it and restore this same content
        // when toggling back.
        editorPane.setText(aboutText);

        // On the first click the acknowledgements are shown, isThanks becomes true and the button
        // is relabelled with about.button; the second click puts aboutText back, sets isThanks to
        // false and restores thanks.button.
        thanksButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                if (!isThanks) {
                    editorPane.setText("<html><h2>鸣谢</h2>" + thanks + "</html>");
                    isThanks = !isThanks;
                    thanksButton.setText(res.getString("about.button"));
                } else {
                    editorPane.setText(aboutText);
                    isThanks = !isThanks;
                    thanksButton.setText(res.getString("thanks.button"));
                }
            }
        });

        // This sizes the window to the layout's preferred sizes once all content and listeners are
        // in place.
        pack();
    }

    /**
     * Creates the widgets and arranges them with the swing-layout GroupLayout: the logo on top,
     * the scrollable HTML panel in the middle and the buttons at the bottom right.
     */
    private void initComponents() {
        iconLabel = new JLabel();
        thanksButton = new JButton();
        okButton = new JButton();
        jScrollPane1 = new JScrollPane();
        editorPane = new JEditorPane();

        iconLabel
                .setBackground(new Color(255, 255, 255));
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iconLabel.setBorder(BorderFactory
                .createEtchedBorder());

        // The initial label names the acknowledgements view, matching isThanks starting as false.
        thanksButton.setText(res.getString("thanks.button"));

        okButton.setText(res.getString("ok.button"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        editorPane.setEditable(false);
        jScrollPane1.setViewportView(editorPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the scroll pane and logo fill one column, preferring 516 pixels and free
        // to grow; a flexible gap pushes both buttons to the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.LEADING)
                .add(layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE,
                                        516, Short.MAX_VALUE)
                                .add(iconLabel, GroupLayout.DEFAULT_SIZE, 516,
                                        Short.MAX_VALUE)
                                .add(
                                        layout
                                                .createSequentialGroup()
                                                .addPreferredGap(
                                                        LayoutStyle.RELATED,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .add(thanksButton).add(okButton)))
                        .addContainerGap()));

        // Both buttons get the same width, that of the wider one.
        layout.linkSize(new Component[] {okButton, thanksButton}, GroupLayout.HORIZONTAL);
        // Vertically, the logo is fixed at 126 pixels, the scroll pane prefers 158 pixels and
        // takes any extra height, and the buttons share a baseline in the last row.
        layout
                .setVerticalGroup(layout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(iconLabel,
                                                GroupLayout.PREFERRED_SIZE,
                                                126,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.RELATED)
                                        .add(jScrollPane1,
                                                GroupLayout.DEFAULT_SIZE, 158,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(
                                                LayoutStyle.RELATED)
                                        .add(layout.createParallelGroup(
                                                GroupLayout.BASELINE).add(
                                                thanksButton).add(okButton))
                                        .addContainerGap()));

        pack();
    }

    private void okButtonActionPerformed(final ActionEvent evt) {
        // A disposed dialog can be shown again with setVisible(true), which lets the about plugin
        // reuse this one instance on every menu click.
        dispose();
    }

}
