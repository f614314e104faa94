package sse.ngts.common.core.framework;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The application that Main creates from component_mtt.ini and RuntimeManager drives: init, then
 * start, and exit on leaving.
 */
public abstract class Application {

    /** locale used by the application, kept in step by RuntimeManager.setLocale */
    protected Locale locale;

    private String name;

    private String version;

    /**
     * Keyed by name: adding under a name already used replaces the old value, and an unknown name
     * reads as null.
     */
    private Map<String, Object> properties = new HashMap<String, Object>();

    public abstract void init(String[] args);

    public abstract void start();

    public abstract void exit(int exitCode);

    public void addProperty(String name, Object obj) {
        properties.put(name, obj);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
