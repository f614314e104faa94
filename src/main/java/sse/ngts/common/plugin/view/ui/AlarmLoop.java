/*
 * Plays a warning sound in a loop on demand. The constructor loads ./misc/warning.wav and starts a
 * polling thread only if the file exists. Otherwise audioClip stays null, and doAlarm and
 * stopAlarm just log a warning and return. The public methods only flip the volatile isAlarm flag.
 * The thread checks it every 50 ms and is the only code that starts or stops the clip, recording
 * what it last did in isAlarmNow.
 */
package sse.ngts.common.plugin.view.ui;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.MalformedURLException;

import org.apache.log4j.Logger;

/**
 * 警报声循环发声的工具<br>
 * 使用方法:<br>
 * AlarmLoop loop = AlarmLoop.getInstance();<br>
 * //打开警报<br>
 * loop.doAlarm();<br>
 * //关闭警报<br>
 * loop.stopAlarm();<br>
 * 程序启动后默认为不打开警报.<br>
 * 已用线程的方式实现声音的循环.线程每隔50毫秒检查一次警报标志<br>
 * 在打开警报和关闭警报的函数上加了同步锁，避免了可能带来的并发问题.
 */
public class AlarmLoop {

  /**
   * Polling interval in milliseconds, so a flag change takes effect within about 50 ms.
   */
  private static final int SLEEP_TIME = 50;

  private static Logger log = Logger.getLogger("AlarmLoop");

  /**
   * 警报声文件
   */
  private final String wavFile = "./misc/warning.wav";

  /**
   * 管理播放警报声的变量(单例模式)
   */
  private static AlarmLoop al = null;

  /**
   * 指示是否要进行警报(多线程模式下需要考虑并发访问问题,所以应避免直接修改此变量,要修改此变量只能通过本类的doAlarm方法和stopAlarm方法访问)
   */
  private volatile boolean isAlarm = false;

  /**
   * 指示是否正在警报(只由警报线程修改)
   */
  private boolean isAlarmNow = false;

  /**
   * 播放警报声的工具
   */
  private AudioClip audioClip = null;

  /**
   * 私有构造方法,防止其他类直接初始化
   */
  private AlarmLoop() {
    try {
      File wav = new File(wavFile);
      if (wav.exists()) {
        audioClip = Applet.newAudioClip(wav.toURI().toURL());
        // The polling thread runs for the life of the process, since its loop has no exit.
        new Thread(new AlarmThread(), "AlarmThread").start();
      } else {
        log.warn("警报文件不存在");
      }
    } catch (MalformedURLException ex) {
      log.warn("malformed URL of wave file");
    }
  }

  /**
   * 静态的实例获取方法,由于此类只应生成一个实例,所以写成单例模式.
   * 
   * @return AlarmLoop 对象
   */
  public static synchronized AlarmLoop getInstance() {
    // Synchronized, so concurrent first calls create only one instance and at most one polling
    // thread.
    if (al == null) {
      al = new AlarmLoop();
    }
    return al;
  }

  /**
   * 警报的方法,将播放声音的标志设置为true,此处同步,所以不会有并行声音警报的问题
   */
  public synchronized void doAlarm() {
    log.debug("Try to set alarm flag from " + isAlarm + " to " + true);
    if (audioClip == null) {
      log.warn("No action to alarm flag since the audio clip is null");
      return;
    }
    if (isAlarm) {
      log.debug("Alarm flag has already been set to true, no action needed");
      return;
    }
    // Both conditions already hold after the two early returns, so this branch runs whenever
    // execution reaches it.
    if(audioClip != null && !isAlarm) {
      isAlarm = true;
      log.debug("Alarm flag is set to true");
      return;
    }
  }

  /**
   * 停止警报的方法,将播放声音的标志设置为false
   */
  public synchronized void stopAlarm() {
    log.debug("Try to set alarm flag from " + isAlarm + " to " + false);
    if (audioClip == null) {
      log.warn("No action to alarm flag since the audio clip is null");
      return;
    }
    if (!isAlarm) {
      log.debug("Alarm flag has already been set to false, no action needed");
      return;
    }
    isAlarm = false;
    log.debug("Alarm flag is set to false");
    return;
  }

  private class AlarmThread extends Thread {

    AlarmThread() {

    }

    @Override
    public void run() {
      log.info("AlarmThread started");
      // Catching Throwable keeps the poller alive if the clip throws. The error is logged, and the
      // next poll follows at once because the sleep is skipped.
      while (true) {
        try {
          mainLoop();
          Thread.sleep(SLEEP_TIME);
        } catch (Throwable t) {
          log.error("", t);
        }
      }
    }

    private void mainLoop() {
      // isAlarm is read without the lock; the field is volatile, so each poll sees the last change.
      if (isAlarm) {
        // isAlarmNow makes loop() and stop() run once per change of the flag rather than on every
        // poll.
        if (!isAlarmNow) {
          log.debug("Try to do alarm");
          audioClip.loop();
          log.debug("Alarm is done");
          isAlarmNow = true;
        }
      } else {
        if (isAlarmNow) {
          log.debug("Try to stop alarm");
          audioClip.stop();
          log.debug("Alarm is stopped");
          isAlarmNow = false;
        }
      }
    }
  }
}
