/*
 * Reads and writes a pipe-delimited task list in cfg/tasks.ini, resolved against the working
 * directory. Each reader reopens the file, stops at a line equal to "END", and keeps only lines
 * with more than two pipe-separated fields, returning field 0, field 1, field 2 or the whole line.
 * setFiles writes lines in that same layout with the END terminator, and clearFiles empties the
 * file. Read failures show a Swing error dialog and return what was gathered, not an exception.
 * getFiles also fills pathMap, which callers read through getPathMap.
 */
package sse.ngts.mtt.plugin.business;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Pattern;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

import sse.ngts.mtt.plugin.data.Constants;

public class TaskListParser {
	private static TaskListParser instance = null;
	private BufferedWriter bw;
	private BufferedReader br;
	private ArrayList<String> taskList = new ArrayList<String>();
	private String[] files;
	private Map<String, String> pathMap = null;
	/**
	 * A relative path, so the file that is read depends on the process's working directory.
	 */
	private String fileName = "cfg/tasks.ini";

	public static synchronized TaskListParser getInstance() {
		if (null == instance) {
			instance = new TaskListParser();
		}
		return instance;
	}
	public ArrayList<String> getTaskFile() {
		ArrayList<String> taskFile = new ArrayList<String>();
		try {
			br = new BufferedReader(new FileReader(fileName));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.equals("END")) {
					break;
				} else {
					Pattern p = Pattern.compile(Constants.SPLIT);
					// Pattern.split drops trailing empty strings, so "a|b|" counts as two fields
					// and is rejected like "a|b".
					if (p.split(line).length > 2) {
						taskFile.add(p.split(line)[1]);
					} else {
						// One dialog appears per malformed line, and reading goes on with the next
						// line.
						ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读到不符合规范的任务配置内容</h3></html>", null, null, new Exception(), Level.SEVERE, null);
						JXErrorPane.showDialog(null, ef);
					}
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>找不到文件："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		} catch (IOException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读文件出错："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		}
		return taskFile;
	}
	
	public ArrayList<String> getContent() {
		ArrayList<String> content = new ArrayList<String>();
		try {
			br = new BufferedReader(new FileReader(fileName));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.equals("END")) {
					break;
				} else {
					Pattern p = Pattern.compile(Constants.SPLIT);
					// The whole line is kept, so callers such as the dump handler split it again
					// themselves.
					if (p.split(line).length > 2) {
						content.add(line);
					} else {
						ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读到不符合规范的任务配置内容</h3></html>", null, null, new Exception(), Level.SEVERE, null);
						JXErrorPane.showDialog(null, ef);
					}
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>找不到文件："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		} catch (IOException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读文件出错："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		}
		return content;
	}
	
	public TaskListParser() {
		pathMap = new HashMap<String, String>();
	}

	/**
	 * Field 2 of each valid line goes into the array, and pathMap maps field 1 to field 2. If the
	 * file is missing, files stays null and null is returned, not an empty array.
	 */
	public String[] getFiles() {
		taskList.clear();
		files = null;
		try {
			br = new BufferedReader(new FileReader(fileName));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.equals("END")) {
					break;
				} else {
					Pattern p = Pattern.compile(Constants.SPLIT);
					// Malformed lines are skipped here without a dialog, unlike getTaskFile and
					// getContent.
					if (p.split(line).length > 2) {
						taskList.add(p.split(line)[2]);
						// pathMap is never cleared, so keys from earlier calls remain, and a
						// repeated field 1 keeps the value from the last line read.
						pathMap.put(p.split(line)[1], p.split(line)[2]);
					}
				}
			}
			files = taskList.toArray(new String[taskList.size()]);
			br.close();
		} catch (FileNotFoundException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>找不到文件："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		} catch (IOException e) {
			ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读文件出错："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
			JXErrorPane.showDialog(null, ef);
		}
		return files;
	}
	
	 public List<String> gettaskId(){
		   List<String> taskId =new ArrayList<String>();
		   try {
				br = new BufferedReader(new FileReader(fileName));
				String line;
				while ((line = br.readLine()) != null) {
					if (line.equals("END")) {
						break;
					} else {
						Pattern p = Pattern.compile(Constants.SPLIT);
						if (p.split(line).length > 2) {
							// Field 0 of each valid line is taken, in file order, and duplicates
							// are kept.
							taskId.add(p.split(line)[0]);
						}
					}
				}
				br.close();
				return taskId;
			} catch (FileNotFoundException e) {
				ErrorInfo ef=new ErrorInfo("Error", "<html><h3>找不到文件："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
				JXErrorPane.showDialog(null, ef);
			} catch (IOException e) {
				ErrorInfo ef=new ErrorInfo("Error", "<html><h3>读文件出错："+fileName+"</h3></html>", null, null, e, Level.SEVERE, null);
				JXErrorPane.showDialog(null, ef);
			}
		   return taskId;
	   }
	
	/**
	 * The file is truncated before anything is written. Each entry gets CRLF, and END is written
	 * with no newline after it, which readLine still returns as the line "END".
	 */
	public void setFiles(String[] files) throws IOException {
		bw = new BufferedWriter(new FileWriter(fileName, false));
		for (int i = 0; i < files.length; i++) {
			bw.write(files[i] + "\r\n");
			bw.flush();
		}
		bw.write("END");
		bw.flush();
		bw.close();
	}

	/**
	 * Leaves a zero-length file, after which the readers return empty lists and getFiles an empty
	 * array.
	 */
	public void clearFiles() throws IOException {
		bw = new BufferedWriter(new FileWriter(fileName, false));
		bw.flush();
		bw.close();
	}

	public Map<String, String> getPathMap() {
		return pathMap;
	}

	/**
	 * getFiles puts its entries into whatever map is set here.
	 */
	public void setPathMap(Map<String, String> pathMap) {
		this.pathMap = pathMap;
	}
	
}
