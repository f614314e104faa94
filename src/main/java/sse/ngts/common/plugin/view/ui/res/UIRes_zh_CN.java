package sse.ngts.common.plugin.view.ui.res;

import java.util.ListResourceBundle;

/**
 * Base of the zh_CN bundles of the UI; the images of the UI lie beside this class.
 */
public class UIRes_zh_CN extends ListResourceBundle {

    /**
     * No entries of its own; the class is the anchor used to look up the images beside it.
     */
    static final Object[][] contents = new String[][]{};

    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
