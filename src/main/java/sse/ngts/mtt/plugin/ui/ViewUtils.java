/*
 * Sets the text and an optional action listener on a component only when it is an AbstractButton,
 * and the four-argument form also sets a mnemonic; other objects are left unchanged.
 */
package sse.ngts.mtt.plugin.ui;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public class ViewUtils {
	public static void configUIComponent(Object compnent, String text,
			int mnemonic, ActionListener al) {
		configUIComponent(compnent, text, al);
		if(compnent instanceof AbstractButton){
			((AbstractButton)compnent).setMnemonic(mnemonic);
		}
	}

	public static void configUIComponent(Object compnent, String text,
			ActionListener al) {
		if(compnent instanceof AbstractButton){
			((AbstractButton)compnent).setText(text);
			if(al != null){
				((AbstractButton)compnent).addActionListener(al);
			}
		}
	}
}
