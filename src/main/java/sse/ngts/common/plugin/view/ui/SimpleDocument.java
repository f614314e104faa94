/*
 * Plain text document with an optional character limit, where -1 means no limit. An insert that
 * would exceed the limit is cut to the room left.
 */
package sse.ngts.common.plugin.view.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 可以限制最多可以输入的字符个数
 * 
 */
public class SimpleDocument extends PlainDocument {

    private int maxLength = -1;

    /**
     * 清除最大值限制
     */
    public void clearMaxLength() {
        maxLength = -1;
    }

    /**
     * 插入文本时增加限制判断
     */
    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        // With no limit, the text goes in here. The later length check then returns, since any
        // length of 0 or more is at least -1, so no second insert happens.
        if (maxLength < 0) {
            super.insertString(offset, text, attributes);
        }
        if (text == null) {
            return;
        }
        if (getLength() >= maxLength) {
            return;
        }
        if (getLength() + text.length() <= maxLength) {
            super.insertString(offset, text, attributes);
        } else {
            // Keeps only the characters that fit: with limit 5, length 3 and text "abcd", 3 + 4 =
            // 7 > 5, so only "ab" is inserted.
            super.insertString(offset, text.substring(0, maxLength - getLength()), attributes);
        }
    }

    /**
     * 设置允许输入的最大字符数
     * 
     * @param pMaxLength 设置最大值，小于0代表不限制
     */
    public void setMaxLength(int pMaxLength) {
        // Any negative value is stored as -1, the no-limit marker.
        if (pMaxLength < 0)
            maxLength = -1;
        else
            maxLength = pMaxLength;
    }
}
