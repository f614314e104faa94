/*
 * Lazily created single holder of three bold fonts in one face, sized 24, 18 and 14, plus a fixed
 * limit of 50000.
 */
package sse.ngts.mtt.plugin.business;

import java.awt.Font;

public class MTTFont 
{
	private final int Max_CashComponent=50000;
	private final Font bigFont=new Font("微软雅黑",Font.BOLD,24);
	private final Font smallFont=new Font("微软雅黑",Font.BOLD,18);
	private final Font littleFont=new Font("微软雅黑",Font.BOLD,14);

	private static MTTFont instance = null;
	
	/**
	 * Being synchronized, concurrent first calls still build just one instance.
	 */
	public static synchronized MTTFont getInstance(){
		if(null==instance){
			instance = new MTTFont();
			return instance;
		}
		return instance;
	}
	public Font getLittleFont() {
		return littleFont;
	}
	
	public Font getBigFont() {
		return bigFont;
	}

	public Font getSmallFont() {
		return smallFont;
	}
	public int getMax_CashComponent() {
		return Max_CashComponent;
	}
}
