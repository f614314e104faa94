package sse.ngts.common.core.plugin;

/**
 * Callback that PluginManager runs with an image once its plugin class is instantiated, before
 * init.
 */
public interface PluginImageActionListener {
  public void actionPerformed(PluginImage image);

}
