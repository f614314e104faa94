/*
 * Keeps a registry from task name to TaskRunThread, and each start call creates one and runs it on
 * a new thread. Runs end by clearing their isRunning flags. getInstance creates one shared
 * instance lazily under a lock. stop(name) removes the entry, while stopAll only flags every entry
 * and leaves the map unchanged.
 */
package sse.ngts.mtt.thread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

import sse.ngts.mtt.plugin.ui.TaskEntry;

public class ThreadManage {

	private static Logger log = Logger.getLogger("ThreadManage");
	private static ThreadManage tm = null;

	private Map<String, TaskRunThread> taskThreadMap = new HashMap<String, TaskRunThread>();
	public static synchronized ThreadManage getInstance(){
		if(tm == null){
			tm = new ThreadManage();
		}
		return tm;
	}
	
	public boolean start(TaskEntry task){
		
		//启动任务
		TaskRunThread trt = new TaskRunThread(task);
		// Starting a name that already runs replaces its map entry, so the old thread is stopped.
		TaskRunThread old = taskThreadMap.put(task.getName(), trt);
		if(old != null){
			old.stop();
		}
		log.info("task start run:"+task.getName());
		
		Thread t = new Thread(trt);
		t.start();
		
		return true;
	}

	/**
	 * The name must be registered; for an unknown name, get returns null and the call throws.
	 */
	public boolean stop(String name) {
		
		taskThreadMap.get(name).stop();
		taskThreadMap.remove(name);
		
		log.info("task stop:"+ name);
		return true;
	}
	
	public boolean stopAll(){
		
		Iterator<String> it = taskThreadMap.keySet().iterator();
		while(it.hasNext()){
			taskThreadMap.get(it.next()).isRunning.set(false); 
		}
		
		log.info("all task stop");
		return true;
		
	}

	public Map<String, TaskRunThread> getTaskThreadMap() {
		return taskThreadMap;
	}
	
	
}
