/*
 * Supplies the zh_CN resource bundle, mapping the configMenu key to its Chinese label.
 */
package sse.ngts.common.plugin.config.ui.res;

import java.util.ListResourceBundle;

public class ConfigRes_zh_CN extends ListResourceBundle{
	final static Object[][] contents = new String[][]{
		{"configMenu", "参数配置"}
	};
	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
