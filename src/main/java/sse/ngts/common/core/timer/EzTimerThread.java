package sse.ngts.common.core.timer;

class EzTimerThread extends Thread {
 /**
  * Cleared on exit so no further tasks are accepted once the loop dies.
  */
 boolean newTasksMayBeScheduled = true;
 private EzTaskQueue queue;

 
 EzTimerThread(EzTaskQueue queue)  { this.queue = queue; }
 
 public void run() {
   try {
     mainLoop();
   } finally {
     // Someone killed this Thread, behave as if Timer cancelled
     synchronized(queue) {
       newTasksMayBeScheduled = false;
       queue.clear();  // Eliminate obsolete references
     }
   }
 }

 private void mainLoop() {
   while (true) {
     try {
       SimpleTimerTask task;
       boolean taskFired;
       synchronized(queue) {
         // Wait for queue to become non-empty
         while (queue.isEmpty() && newTasksMayBeScheduled)
           queue.wait();
         // Only reached when scheduling is closed, so the thread ends.
         if (queue.isEmpty())  
           break; // Queue is empty and will forever remain; die

         // Queue nonempty; look at first evt and do the right thing
         long currentTime, executionTime;
         task = queue.getMin();
         synchronized(task.lock) {
           // State 3 marks a cancelled task; it is dropped without running.
           if (task.state == 3) { // cancelled
             queue.removeMin();
             continue;  // No action required, poll queue again
           }
           currentTime = System.currentTimeMillis();
           executionTime = task.nextExecutionTime;
           if (taskFired = (executionTime<=currentTime)) {
             if (task.period == 0) { // Non-repeating, remove
               queue.removeMin();
               task.state = 2; // executed
             } else { // Repeating task, reschedule
               // A negative period means fixed delay from now; a positive one means fixed rate
               // from the last scheduled time.
               queue.rescheduleMin(
						task.period < 0 ? currentTime   - task.period
							: executionTime + task.period);
             }
           }
         }
         if (!taskFired) // Task hasn't yet fired; wait
           {
        	 long poll_time = 0;
        	 // A repeating task never waits longer than one period; if the wait is capped, the task
        	 // runs afterwards. A one-shot task waits until its time.
        	 if(task.period != 0 && (executionTime - currentTime ) > (task.period < 0 ? - task.period : task.period))
        	 {
        		 poll_time = (task.period < 0 ? - task.period : task.period);
        		 taskFired = true;
        	 }
        	 else
        	 {
        		 poll_time  = executionTime - currentTime;
        	 }
        	// Releases the queue lock while waiting, so new schedules can wake this thread early.
        	queue.wait(poll_time);
           }
       }
       if (taskFired)  // Task fired; run it, holding no locks
         task.run();
     } catch(InterruptedException e) {
     }
   }
 }
}
