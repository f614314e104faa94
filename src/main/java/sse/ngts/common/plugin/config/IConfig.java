/*
 * Declares one page of the configuration tree: its child pages, the Swing component and icon shown
 * for it, and handlers for the apply, cancel, default and OK actions.
 */
package sse.ngts.common.plugin.config;

import java.awt.Component;
import java.util.List;

import javax.swing.Icon;

/**
 * A page of the configuration tree.
 */
public interface IConfig {

	public List<IConfig> getChildren();

	public Component getComponent();

	public Icon getIcon();

	public void handleApply();

	public void handleCancel();

	public void handleDefault();

	public void handleOk();
}
