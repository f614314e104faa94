package sse.ngts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXErrorPane;

import sse.ngts.common.core.Main;

/**
 * Test support: an install folder in the working directory (target/run), the program booted as
 * Boot boots it, the modal dialogs it shows answered and read, and System.exit caught.
 */
public class Install {

	/** the messages of the error and option dialogs closed so far */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();
	/** the exit codes asked for so far */
	public static final List<Integer> exits = new CopyOnWriteArrayList<Integer>();
	/** the answer given to option dialogs */
	public static volatile int answer = JOptionPane.NO_OPTION;

	/**
	 * Every file the tests write is relative to the working directory.
	 */
	public static final File DIR = new File("").getAbsoluteFile();

	/** Copies cfg/, plugins/ and help/ of the repository here and writes the task lines. */
	public static void install(String... tasks) throws IOException {
		// The system property install.dir must name the folder that holds cfg, plugins and help.
		Path from = new File(System.getProperty("install.dir")).toPath();
		for (String d : new String[] {"cfg", "plugins", "help"}) {
			// Deleted first so that files left by an earlier test do not remain.
			delete(new File(DIR, d));
			try (Stream<Path> s = Files.walk(from.resolve(d))) {
				// walk yields each directory before its contents, so copying a directory creates
				// it before its files arrive.
				for (Path p : (Iterable<Path>) s::iterator) {
					Files.copy(p, DIR.toPath().resolve(from.relativize(p)), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		writeTasks(tasks);
		// Started before any boot so that dialogs shown during startup get answered.
		closeDialogs();
	}

	public static void writeTasks(String... tasks) throws IOException {
		// Each task ends with CRLF and END closes the list, e.g. "a\r\nb\r\nEND"; with no tasks
		// the file is just "END".
		write(new File(DIR, "cfg/tasks.ini"), String.join("", Stream.of(tasks).map(t -> t + "\r\n").toArray(String[]::new)) + "END");
	}

	public static void write(File f, String text) throws IOException {
		Files.write(f.toPath(), text.getBytes(Charset.defaultCharset()));
	}

	public static void delete(File f) throws IOException {
		if (f.exists()) {
			try (Stream<Path> s = Files.walk(f.toPath())) {
				// Reverse order removes children before their parents; failed deletes are ignored.
				s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/** Installs and starts the program through Main.boot. */
	public static void boot(String... tasks) throws Exception {
		install(tasks);
		new Main().boot(new String[0]);
		// Waits until the event-thread work queued during boot has run.
		edt(() -> { });
	}

	private static Thread closer;

	/** Closes each error or option dialog that shows, keeping its message. */
	static synchronized void closeDialogs() {
		// Only one closer runs per JVM, however often install is called.
		if (closer != null) return;
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(50);
					// Swing is read on the event thread. A showing modal dialog keeps pumping
					// events, so this still runs while one blocks.
					edt(() -> {
						for (Window w : Window.getWindows()) {
							if (!(w instanceof JDialog) || !w.isShowing()) continue;
							JXErrorPane error = find(w, JXErrorPane.class);
							JOptionPane option = find(w, JOptionPane.class);
							if (error != null) {
								messages.add(error.getErrorInfo().getBasicErrorMessage());
								w.dispose();
							} else if (option != null) {
								messages.add(String.valueOf(option.getMessage()));
								// Setting the value closes the dialog JOptionPane created and
								// returns the answer to its caller.
								option.setValue(answer);
							}
						}
					});
				} catch (Exception e) {
					// The loop continues after any failure, so one bad pass does not stop the
					// closing of dialogs.
					e.printStackTrace();
				}
			}
		});
		// A daemon, so it never keeps the JVM alive.
		t.setDaemon(true);
		t.start();
		closer = t;
	}

	/** Catches System.exit: the code is kept and the call throws SecurityException. */
	@SuppressWarnings("removal")
	public static void catchExit() {
		// Every other permission is granted; only exit is intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				// Throwing keeps the JVM running; the caller of System.exit gets the
				// SecurityException.
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** Lets System.exit end the JVM again. */
	@SuppressWarnings("removal")
	public static void releaseExit() {
		System.setSecurityManager(null);
	}

	public static <T> T find(Component c, Class<T> type) {
		List<T> found = all(c, type);
		// Depth-first, parents before children, so this is the outermost match.
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first button in c's tree with the text. */
	public static AbstractButton button(Component c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) return b;
		}
		return null;
	}

	/** The components of a type in c's tree, in their order. */
	public static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) found.add(type.cast(c));
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	public static void edt(Runnable r) throws Exception {
		// invokeAndWait cannot be called from the event thread itself, so r runs directly there.
		if (SwingUtilities.isEventDispatchThread()) r.run();
		else SwingUtilities.invokeAndWait(r);
	}

	/** Runs r on the event thread without waiting, as a click that may open a modal dialog. */
	public static void later(Runnable r) {
		// Not waiting matters: invokeAndWait would block until a modal dialog opened by r closes.
		SwingUtilities.invokeLater(r);
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		// Gives up after 200 × 50 ms, about 10 seconds; the condition is checked once more
		// afterwards.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		if (!condition.getAsBoolean()) throw new AssertionError("timed out");
	}
}
