/*
 * Groups EzTask objects so that one scheduled timer task runs them all, in the order they were
 * added, each time it fires.
 */
package sse.ngts.common.core.timer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EzTimerTask extends SimpleTimerTask{

    private static Logger log = Logger.getLogger("EzTimerTask");
	private List<EzTask> tasks = new ArrayList<EzTask>();
	
	public EzTimerTask() {
		
	}
	
	@Override
	public void run() {
		// An exception thrown by one task ends this loop, so the later tasks are skipped for that
		// firing.
		for(EzTask task : tasks) {
			task.run();
		}
	}
	
	public void addTask(EzTask task) {
		tasks.add(task);
	}

}
