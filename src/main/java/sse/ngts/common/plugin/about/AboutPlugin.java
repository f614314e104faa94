/*
 * Adds an About entry to the application's help menu and opens a modal about dialog when that
 * entry is chosen. init builds an inner embedding helper, which creates the dialog against the
 * main frame and registers the menu item. exit asks the same helper to dispose that dialog, so
 * init must have run before exit.
 */
package sse.ngts.common.plugin.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sse.ngts.common.core.plugin.Plugin;
import sse.ngts.common.plugin.about.ui.AboutDialog;
import sse.ngts.common.plugin.view.UIManager;

public class AboutPlugin implements Plugin {

    private AboutDialog aboutDialog;

    private AboutEmbedding ae;

    @Override
    public void exit() {
        ae.unEmbed();
    }

    @Override
    public void init() {
        ae = new AboutEmbedding();
        ae.embed();
    }

    @Override
    public void start() {}

    class AboutEmbedding {

        private JMenuItem aboutMenuitem;

        public void embed() {
            // The main frame must already exist here, and this one dialog instance is reused on
            // every menu click.
            aboutDialog = new AboutDialog(UIManager.getInstance().getFrame());
            aboutMenuitem = new JMenuItem("关于");
            aboutMenuitem.setMnemonic('A');
            aboutMenuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK));
            aboutMenuitem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    aboutDialog.setVisible(true);
                }
            });
            UIManager.getInstance().addToHelpMemu(aboutMenuitem);
        }

        public void unEmbed() {
            aboutDialog.dispose();
        }
    }
}
