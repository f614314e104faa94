/*
 * Returns the contents table inherited from its parent bundle and adds no keys of its own.
 */
package sse.ngts.common.plugin.view.ui.res;

public class ViewScreenRes_zh_CN extends UIRes_zh_CN {

    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
