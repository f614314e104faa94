/*
 * Handles the dump-definition event by reading the task configuration lines, deriving the folder
 * part of each task path, and firing one add-folder event per distinct folder through the shared
 * chain. Any other event id is ignored, and processEvent returns true in every case.
 */
package sse.ngts.mtt.plugin.business;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.common.core.framework.chain.SimpleHandler;
import sse.ngts.common.core.plugin.Plugin;
import sse.ngts.mtt.plugin.data.Constants;

public class MTTAppHandlerImpl extends SimpleHandler
{
	private static Logger log=Logger.getLogger("MTTAppHandlerImpl");
	
	public MTTAppHandlerImpl(Plugin plugin)
	{
		super(plugin);
	}
	
	public boolean processEvent(Event event) throws Exception
	{
		switch (event.getId())
		{
		case Event.EVT_ID_DUMP_MTT_DEF:
			handleDumpTask(event);
			break;
		default:
			;
		}
		return true;
	}

	private void handleDumpTask(Event event)
	{
		// An empty list, whether from an empty file or a failed read, stops here with no events
		// fired.
		ArrayList<String> content=TaskListParser.getInstance().getContent();
		if(0==content.size()){
			return;
		}
		List<String> files=new ArrayList<String>();
		for(String entry:content)
		{
			Pattern p=Pattern.compile(Constants.SPLIT);
			// Field 2 of a pipe-split line is the task path, e.g. "t1|x|C:\dir\run.bat" gives
			// "C:\dir\run.bat".
			String task=p.split(entry)[2];
			p=Pattern.compile("\\\\");
			// The regex "\\\\" matches one backslash, so the example path splits into "C:", "dir"
			// and "run.bat", and id is "run.bat".
			String tempStrings[]=p.split(task);
			String id = tempStrings[tempStrings.length-1];
			// The last occurrence of id is the trailing name; it is cut out as plain text.
			int end = task.lastIndexOf(id);
			// Gluing the text before and after id gives "C:\dir\", which keeps its trailing
			// backslash.
			String file = task.substring(0, end) + task.substring(end + id.length());
			// Two tasks in the same folder give one entry, and the list keeps first-seen order.
			if(!files.contains(file)){
				files.add(file);
			}
		}
		for (String path : files) {
			Event e=new SimpleEvent(Event.EVT_TYPE_APP, Event.EVT_ID_ADD_FOLDER,null,path,null,null);
			ChainServiceImpl.getInstance().getChain().fireEvent(e);
		}
	}
}
