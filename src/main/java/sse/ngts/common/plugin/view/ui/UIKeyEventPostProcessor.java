/*
 * Handles global shortcut keys after the focused component has seen them. F1 opens the help file
 * in the help viewer, and F2 fires two application events on the shared chain. Only the
 * KEY_PRESSED event of each key acts, so the typed and released events pass with no effect.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.KeyEventPostProcessor;
import java.awt.event.KeyEvent;
import java.io.IOException;

import org.apache.log4j.Logger;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;

/**
 *  对系统中的快捷键进行处理
 *
 */
public class UIKeyEventPostProcessor implements KeyEventPostProcessor {

    private static String helpFileName = "./help/转码工具使用手册.chm";

    private static Logger log = Logger.getLogger("UIKeyEventPostProcessor");

    private static UIKeyEventPostProcessor instance = null;

    @Override
    public boolean postProcessKeyEvent(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F1: {
                if (KeyEvent.KEY_PRESSED == e.getID()) {
                    try {
                        UIUtils.openCHM(helpFileName);
                    } catch (IOException ex) {
                        // A missing help file is only logged, and the key press still counts as
                        // handled.
                        log.error("", ex);
                    }
                }
                break;
            }
            case KeyEvent.VK_F2: {
                if (KeyEvent.KEY_PRESSED == e.getID()) {
                    // The dump event is fired before the init event that carries the refresh
                    // command.
                    Event event = new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_DUMP_MTT_DEF, null, null, null, null);
                    ChainServiceImpl.getInstance().getChain().fireEvent(event);

                    event = new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_MTT_INIT, null, "REFRESH\r\n", null, null);
                    ChainServiceImpl.getInstance().getChain().fireEvent(event);
                }
                break;
            }
        }
        // Returning true tells the KeyboardFocusManager to take no further action on any key
        // event, including keys other than F1 and F2.
        return true;
    }

    public static UIKeyEventPostProcessor getInstance() {
        // Created on the first call and returned unchanged after that.
        if (null == instance) {
            instance = new UIKeyEventPostProcessor();
        }
        return instance;
    }
}
