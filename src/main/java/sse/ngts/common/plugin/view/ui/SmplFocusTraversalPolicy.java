/*
 * Supplies an AWT focus order taken from a list that callers fill with addComponentToFocusChain,
 * rather than from the container's layout. Forward and backward moves wrap at the ends of the
 * list. A component not in the list sends focus to the first entry, and every query returns null
 * while the list is empty.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

/**
 * 全局键盘焦点传递策略
 *
 */
public class SmplFocusTraversalPolicy extends FocusTraversalPolicy {  
    /**
     * Insertion order is the traversal order; a component added twice is found by indexOf only at
     * its first position.
     */
    private ArrayList<Component> focusChainList = new ArrayList<Component>();      
    public void addComponentToFocusChain(Component comp){  
        focusChainList.add(comp);  
    }  
    public void clearFocusChain(){  
        focusChainList.clear();  
    }  
    @Override  
    public Component getComponentAfter(Container aContainer, Component aComponent) {  
        int size=focusChainList.size();  
        if(size>0){  
            int index=focusChainList.indexOf(aComponent);  
            if(index==-1){  
                return getDefaultComponent(aContainer);  
            }  
            // Wraps past the end: with three entries, the component at index 2 is followed by
            // index 0.
            int next=(index+1<size) ? index + 1 : 0;  
            return focusChainList.get(next);  
        }  
        return null;  
    }  
    @Override  
    public Component getComponentBefore(Container aContainer, Component aComponent) {  
        int size=focusChainList.size();  
        if(size>0){  
            int index=focusChainList.indexOf(aComponent);  
            if(index==-1){  
                return getDefaultComponent(aContainer);  
            }  
            // Wraps past the start: with three entries, index 0 is preceded by index 2.
            int next=(index>0) ? index - 1 : size - 1;  
            return focusChainList.get(next);  
        }  
        return null;  
    }  
    @Override  
    public Component getFirstComponent(Container aContainer) {  
        if(focusChainList.size()>0){  
            return focusChainList.get(0);  
        }  
        return null;  
    }  
    @Override  
    public Component getLastComponent(Container aContainer) {  
        if(focusChainList.size()>0){  
            return focusChainList.get(focusChainList.size()-1);  
        }  
        return null;  
    }  
    @Override  
    public Component getDefaultComponent(Container aContainer) {  
        if(focusChainList.size()>0){  
            return focusChainList.get(0);  
        }  
        return null;  
    }  
}
