/*
 * Docking viewport that, when it holds no dockables, paints a large fixed caption across its
 * middle after the normal paint. An empty main area therefore shows that caption instead of blank
 * space.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.flexdock.view.Viewport;

public class EzViewport extends Viewport {

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        if (getDockables() == null || getDockables().size() == 0) {
            Graphics2D g2d = (Graphics2D) graphics;
            //开启抗锯齿
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            //设置字体
            g2d.setFont(new Font("宋体", Font.ITALIC, 128));
            //渐变色画刷
            Color headColor = new Color(124, 157, 190);
            Color tailColor = new Color(124, 157, 190, 20);
            String backGroundStr = "上海证券交易所";
            // The gradient runs across the caption's measured width, from the opaque color at its
            // left edge to the same color at alpha 20 at its right, so the text fades left to
            // right. With width 1000 and a 900-pixel caption it spans x 50 to 950, and the
            // baseline sits at half the height.
            GradientPaint gp = new GradientPaint(getWidth() / 2 - g2d.getFontMetrics().stringWidth(backGroundStr) / 2, getHeight() / 2, headColor, getWidth() / 2 + g2d.getFontMetrics().stringWidth(backGroundStr) / 2, getHeight() / 2, tailColor);
            g2d.setPaint(gp);
            //绘制文本
            g2d.drawString(backGroundStr, getWidth() / 2 - g2d.getFontMetrics().stringWidth(backGroundStr) / 2, getHeight() / 2);
        }
    }
}
