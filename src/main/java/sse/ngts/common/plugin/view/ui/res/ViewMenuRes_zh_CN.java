/*
 * Resource bundle for the zh_CN locale with the three labels ViewMenu reads: the window menu, its
 * submenu and the close-all command.
 */
package sse.ngts.common.plugin.view.ui.res;

public class ViewMenuRes_zh_CN extends UIRes_zh_CN {

    static final Object[][] contents = new String[][]{
            {"viewMenu", "\u7a97\u53e3"},
            {"viewsMenuItem", "\u5168\u90e8\u7a97\u53e3"},
            {"closeAll", "\u5168\u90e8\u5173\u95ed"},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
