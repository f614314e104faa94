/*
 * Holds what PluginDescParser reads from one plugin.xml: root attributes, runtime entries and
 * required plugins; PluginImage exposes these to the manager and the class loader.
 */
package sse.ngts.common.core.plugin;

import java.util.LinkedList;
import java.util.List;

public class PluginDesc {

  private String author;

  private String id;

  private String name;

  /**
   * Starts empty, so the add methods work without a setter. The getters hand out this live list,
   * and setRequires may replace it with null, a case PluginClassLoader and checkRequire test for.
   */
  private List<PluginRequire> requires = new LinkedList<PluginRequire>();

  /**
   * Order of addition is kept and later decides URL order in PluginImage.getUrls.
   */
  private List<PluginRuntime> runtimes = new LinkedList<PluginRuntime>();

  private String version;

  public PluginDesc() {
    super();
  }

  public void addPluginRequire(PluginRequire pr) {
    requires.add(pr);
  }

  public void addPluginRuntime(PluginRuntime pr) {
    runtimes.add(pr);
  }

  public String getAuthor() {
    return author;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public List<PluginRequire> getRequires() {
    return requires;
  }

  public List<PluginRuntime> getRuntimes() {
    return runtimes;
  }

  public String getVersion() {
    return version;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRequires(List<PluginRequire> requires) {
    this.requires = requires;
  }

  public void setRuntimes(List<PluginRuntime> runtimes) {
    this.runtimes = runtimes;
  }

  public void setVersion(String version) {
    this.version = version;
  }

}
