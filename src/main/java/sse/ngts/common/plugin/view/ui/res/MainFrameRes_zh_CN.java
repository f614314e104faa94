/*
 * Resource bundle for the main frame in the zh_CN locale, holding the labels for the file, help
 * and exit keys.
 */
package sse.ngts.common.plugin.view.ui.res;

public class MainFrameRes_zh_CN extends UIRes_zh_CN {

  static final Object[][] contents = new String[][]{
          {"file", "\u6587\u4ef6"},
          {"help", "\u5e2e\u52a9"},
          {"exit", "\u9000\u51fa"},
  };

  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
