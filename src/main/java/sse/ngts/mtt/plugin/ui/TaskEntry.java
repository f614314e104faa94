/*
 * A mutable holder for one task's settings and its run state. It is read by the task panel to
 * find, validate and start or stop the task. Every field starts at its Java default until a setter
 * runs.
 */
package sse.ngts.mtt.plugin.ui;

public class TaskEntry{
	private boolean checked;
	private String version;
	private String name;
	private String mktdtFile;
	private String fjyPath;
	private String show2003Path;
	/**
	 * Period in seconds; the task panel refuses to start a task unless this is 1 to 5.
	 */
	private int show2003Freq;
	/**
	 * Set to Constants.START_STATUS or STOP_STATUS by the task panel after a successful start or
	 * stop.
	 */
	private int status;

	

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMktdtFile() {
		return mktdtFile;
	}

	public void setMktdtFile(String mktdtFile) {
		this.mktdtFile = mktdtFile;
	}

	public String getFjyPath() {
		return fjyPath;
	}

	public void setFjyPath(String fjyPath) {
		this.fjyPath = fjyPath;
	}

	public String getShow2003Path() {
		return show2003Path;
	}

	public void setShow2003Path(String show2003Path) {
		this.show2003Path = show2003Path;
	}

	public int getShow2003Freq() {
		return show2003Freq;
	}

	public void setShow2003Freq(int show2003Freq) {
		this.show2003Freq = show2003Freq;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	
}
