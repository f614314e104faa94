/*
 * Shows a borderless window centred on the screen with a background image from the resource
 * package, and draws a progress line and a status text over it. Callers create it and call
 * startSplash. They then report progress through setComplete and setText, each of which repaints,
 * and finish with stopSplash to dispose the window. Painting goes through an off-screen image
 * sized to the picture.
 */
package sse.ngts.common.plugin.view.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

import sse.ngts.common.plugin.view.ui.res.UIRes_zh_CN;

/**
 * 为NGTS制作的欢迎界面程序
 */
public class Splash extends JWindow {
    private static final long serialVersionUID = -8910195442620704167L;

    private Image bufferedImage;
    private Graphics2D bufferedGraphics;
    private Image image;
    private int imageW;
    private int imageH;
    /**
     * Progress as a percentage: 0 draws no line and 100 draws it across the full image width.
     */
    private int complete;
    private String text = "waiting";

    public Splash() {
        super();
        complete = 0;
        prepareSplash();
    }

    @Override
    public void paint(Graphics g) {
        // The buffer is created on the first paint, when the window can create images, and reused
        // afterwards.
        if (bufferedImage == null) {
            bufferedImage = createImage(imageW, imageH);
            bufferedGraphics = (Graphics2D) bufferedImage.getGraphics();
        }
        bufferedGraphics.drawImage(image, 0, 0, this);

        Graphics2D g2d = (Graphics2D) g;
        g2d.drawImage(bufferedImage, 0, 0, this);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setFont(new Font("宋体", Font.BOLD, 18));
        g2d.setPaint(Color.YELLOW);
        // The line ends at imageW * complete / 100, so a 400-pixel image at 50 percent ends at x =
        // 200; multiplying before dividing keeps integer precision.
        g2d.drawLine(0, 480, imageW * complete / 100, 480);
        g2d.setPaint(Color.WHITE);
        g2d.drawString(text, 10, 475);
    }

    private void prepareSplash() {
        URL url = UIRes_zh_CN.class.getResource("splash.jpg");
        // Without the resource, the window keeps no image, size or position.
        if (url == null)
            return;
        image = new ImageIcon(url).getImage();
        setLayout(new BorderLayout());
        Dimension scnSize = Toolkit.getDefaultToolkit().getScreenSize();// 得到屏幕的尺寸
        imageW = image.getWidth(this);
        imageH = image.getHeight(this);
        setLocation((scnSize.width / 2 - imageW / 2), (scnSize.height / 2 - imageH / 2));
        setSize(image.getWidth(this), image.getHeight(this));
    }


    public void setComplete(int complete) {
        this.complete = complete;
        repaint();
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void startSplash() {
        setVisible(true);
        toFront();
    }

    public void stopSplash() {
        dispose();
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }


}
