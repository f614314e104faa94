/*
 * Text document that accepts an insert only if the string consists entirely of the digits 0-9;
 * otherwise the whole insert is dropped. SimpleDocument's length limit still applies to accepted
 * text.
 */
package sse.ngts.common.plugin.view.ui;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * 只允许输入数字的文档，特征为本类的insertString方法使用正则表达式，所以如果JTextField是输入数字的，
 * 应该用此类生成文档
 * 
 */
public class NumberDocument extends SimpleDocument {
	private static final long serialVersionUID = -3071151980802448296L;

	private static Pattern numberPattern = Pattern.compile("[0-9]*");

	@Override
	public void insertString(int offset, String text, AttributeSet attributes)
			throws BadLocationException {
		// Matches the whole string, so pasting "12a" inserts nothing rather than "12"; an empty
		// string passes.
		if (!numberPattern.matcher(text).matches()) {
			return;
		}
		super.insertString(offset, text, attributes);
	}

}
