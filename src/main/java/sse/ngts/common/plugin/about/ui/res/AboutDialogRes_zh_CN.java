/*
 * Supplies the Chinese labels for the three button keys that the about dialog reads through its
 * zh_CN resource bundle, returned by getContents.
 */
package sse.ngts.common.plugin.about.ui.res;

import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;

public class AboutDialogRes_zh_CN extends UIRes_zh_CN {

    static final Object[][] contents = new String[][] {
            {"about.button", "关于"},
            {"thanks.button", "致谢"},
            {"ok.button", "确定"}
    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
