/*
 * Starts the module: reads an INI file naming the Application class and a jar keyword, records jar
 * version info, then instantiates that class and hands it to RuntimeManager to set up and start.
 * Any failure during startup shows an error dialog, prints the stack trace and exits with status
 * 1.
 */
package sse.ngts.common.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import org.ini4j.Ini;
import org.ini4j.IniPreferences;
import org.ini4j.InvalidFileFormatException;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

import sse.ngts.common.core.framework.Application;
import sse.ngts.common.core.framework.RuntimeManager;

/**
 * 
 * 注册Application，启动Boot，用于模块的应用入口
 */
public class Main {

	/**
	 * component文件名，用于指定不同的Application实现
	 */
	public static final String COMPONENT_FILENAME = "cfg/component_mtt.ini";

	/**
	 * 初始化启动环境，启动具体的Application实现，此方法是整个模块的入口
	 * 
	 * @param args	启动参数
	 */
	@SuppressWarnings("rawtypes")
	public void boot(String[] args) {
		try {
			// 读取component文件
			Preferences prefs;
			// An unreadable file surfaces as IOException, while malformed content surfaces as
			// InvalidFileFormatException.
			prefs = new IniPreferences(new Ini(new File(COMPONENT_FILENAME)));
			// 获得Application实现的类名
			String appClass = prefs.node("app").get("app.class", null);
			// 获得jar包的识别字段，用于获取Version信息
			String jarKeyword = prefs.node("app").get("app.jar.keyword", null);
			// 设置jar包识别字段
			Version.getInstance().setJarKeyword(jarKeyword);
			// Version lookup runs before the Application is created, so version attributes are
			// logged before startup begins.
			Version.getInstance().fetchJarVersionInfo();

			// 注册Application实现
			Class app = Class.forName(appClass);

			// If app.class is absent, a null name reaches Class.forName; that error lands in the
			// Throwable handler below.
			RuntimeManager.getInstance().setup((Application) app.newInstance());
			// 启动程序
			RuntimeManager.getInstance().startApplication(args);
		} catch (InvalidFileFormatException e) {
			/* 显示错误对话框，并打印错误栈 */
			JXErrorPane
					.showDialog(
							null,
							new ErrorInfo(
									"Error",
									"<html><h3>A InvalidFileFormatException Happened During Startup</h3></html>",
									e.getMessage(), null, e, Level.SEVERE,
									new HashMap()));

			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			/* 显示错误对话框，并打印错误栈 */
			JXErrorPane
					.showDialog(
							null,
							new ErrorInfo(
									"Error",
									"<html><h3>A IOException Happened During Startup</h3></html>",
									e.getMessage(), null, e, Level.SEVERE,
									new HashMap()));
			e.printStackTrace();
			System.exit(1);
		} catch (Throwable e) {
			/* 显示错误对话框，并打印错误栈 */
			JXErrorPane
					.showDialog(
							null,
							new ErrorInfo(
									"Error",
									"<html><h3>A Runtime Exception Happened During Startup</h3></html>",
									e.getMessage(), null, e, Level.SEVERE,
									new HashMap()));
			e.printStackTrace();
			// Throwable also covers failures inside the Application's own startup, not just class
			// loading.
			System.exit(1);
		}
	}
}
