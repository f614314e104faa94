/*
 * Empty JFrame subclass that MainFrame extends; it adds no behavior.
 */
package sse.ngts.common.plugin.view.ui;

import javax.swing.JFrame;

public class EzFrame extends JFrame {
}
