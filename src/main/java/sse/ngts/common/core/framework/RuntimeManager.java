package sse.ngts.common.core.framework;

import java.util.Locale;

/**
 * <pre>
 * This class is responsible for initializing application environment 
 * and providing default application services.
 * </pre>
 */
public class RuntimeManager {
    
    /** Singleton */
    private static RuntimeManager _instance;
    
    /** Singleton. */
    public static RuntimeManager getInstance() {
        // Created lazily on first call with no locking, so the first call should come from one
        // thread.
        if (_instance == null) {
            _instance = new RuntimeManager();
        }
        return _instance;
    }
    
    /** application instance when application started */
    private Application _app = null;
    
    /** locale used by application */
    private Locale _locale = new Locale("zh", "CN");
    
    /**
     * Singleton.
     */
    private RuntimeManager() {
    }
    
    /**
     * add property into app
     * @param name property name
     * @param obj property value
     */
    public void addProperty(String name, Object obj) {
        // Every property call goes to the application given to setup; before setup it throws
        // NullPointerException.
        _app.addProperty(name, obj);
    }
    
    /** 
     * Close application. 
     * @param nExitCode exit code.
     */
    public void exitApplication(int nExitCode) {
        _app.exit(nExitCode);
    }
    
    /** get application instance when application started */
    public Application getApplication() {
        return _app;
    }
    
    /**
     * Returns locale using in application.
     */
    public Locale getLocale() {
        return _locale;
    }
    
    /**
     * get property by name from app
     * @param name property name
     * @return property value
     */
    public Object getProperty(String name) {
        return _app.getProperty(name);
    }
    
    /**
     * Set the locale using in application.
     * @param locale Locale.
     */
    public void setLocale(Locale locale) {
        _locale = locale;
        // The manager, the application and the JVM default locale are kept in step; the
        // application field is written before the JVM default.
        _app.locale = locale; 
        
        // System default locale setting
        Locale.setDefault(locale);
    }
    
    /** setup this manager with the application instance */
    public void setup(Application app) {
        // Must run before any other instance method except getLocale, which work on this
        // application.
        _app = app;
    }
    
    /** start application */
    public void startApplication(String[] args) {
        // init runs with the arguments before start, so the application is configured when it
        // starts.
        _app.init(args);
        _app.start();
    }

}
