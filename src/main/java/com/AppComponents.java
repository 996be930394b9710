/*
 * Builds one set of app-wide helper objects and exposes them as public final fields, with the
 * static INSTANCE holding the set made when the class is first initialized. The constructor first
 * creates every helper into a local variable. It picks the PlatformCompat subclass that matches
 * the device's API level, reuses the shared SystemClockSource.INSTANCE as the clock, and builds
 * PairedServiceImpl from two new delegates. Only after all of them exist does it copy the locals
 * into the fields. Because the constructor is public, further sets can be built, and each gets its
 * own new helpers apart from the clock.
 */
package com;

import android.os.Build;

/**
 * Holds the shared instances that are created once and reused.
 */
public final class AppComponents {
    /**
     * Created by the static initializer, so the full constructor runs the first time the class is
     * used. An exception from any helper's constructor then surfaces as a class initialization
     * error, and later uses of the class fail too.
     */
    public static final AppComponents INSTANCE = new AppComponents();

    /**
     * Fields are declared in a different order from their assignment in the constructor; Java only
     * needs each final field assigned exactly once before the constructor returns, so the order
     * does not matter to the compiler.
     */
    public final TaskScheduler taskScheduler;
    public final SessionTracker sessionTracker;
    public final StorageHelper storageHelper;
    public final LoggingHelper loggingHelper;
    public final RuntimeInfo runtimeInfo;

    public final ActivityTracker activityTracker;
    public final OverlayManager overlayManager;
    public final DeviceUtils deviceUtils;
    public final WebViewFactory webViewFactory;
    public final PlatformCompat platformCompat;
    public final ConnectivityMonitor connectivityMonitor;
    public final ThreadPoolProvider threadPoolProvider;
    public final ScreenInfo screenInfo;
    public final SettingsStore settingsStore;
    public final ClockSource clockSource;
    public final CookieHelper cookieHelper;
    public final MemoryMonitor memoryMonitor;
    public final IdentifierProvider identifierProvider;
    public final EventReporter eventReporter;
    public final RequestCounter requestCounter;
    public final CacheManager cacheManager;
    public final PermissionHelper permissionHelper;
    public final BroadcastHelper broadcastHelper;
    public final ProcessInfo processInfo;
    public final ConfigLoader configLoader;
    public final JsonUtils jsonUtils;
    /**
     * Typed as the PairedService interface but holds a PairedServiceImpl wired to its own
     * PrimaryDelegate and SecondaryDelegate, which no other field refers to.
     */
    public final PairedService pairedService;

    public AppComponents() {
        ActivityTracker activityTracker = new ActivityTracker();
        OverlayManager overlayManager = new OverlayManager();
        DeviceUtils deviceUtils = new DeviceUtils();
        WebViewFactory webViewFactory = new WebViewFactory();
        // Pick the platform helper that matches the running API level.
        PlatformCompat platformCompat;
        // The tests run from the highest level down, so the first match wins: on API 27 the 28
        // check fails and PlatformCompatApi26 is chosen, on API 22 PlatformCompatApi21, and below
        // 17 the base PlatformCompat. Putting a lower check first would hand newer devices an
        // older helper.
        if (Build.VERSION.SDK_INT >= 28) {
            platformCompat = new PlatformCompatApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            platformCompat = new PlatformCompatApi26();
        } else if (Build.VERSION.SDK_INT >= 24) {
            platformCompat = new PlatformCompatApi24();
        } else if (Build.VERSION.SDK_INT >= 21) {
            platformCompat = new PlatformCompatApi21();
        } else if (Build.VERSION.SDK_INT >= 19) {
            platformCompat = new PlatformCompatApi19();
        } else if (Build.VERSION.SDK_INT >= 18) {
            platformCompat = new PlatformCompatApi18();
        } else if (Build.VERSION.SDK_INT >= 17) {
            platformCompat = new PlatformCompatApi17();
        } else {
            platformCompat = new PlatformCompat();
        }
        ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor();
        ThreadPoolProvider threadPoolProvider = new ThreadPoolProvider();
        ScreenInfo screenInfo = new ScreenInfo();
        SettingsStore settingsStore = new SettingsStore();
        // The clock is the shared SystemClockSource instance rather than a new one, so it is the same
        // object as everywhere else that reads SystemClockSource.INSTANCE.
        ClockSource clockSource = SystemClockSource.INSTANCE;
        CookieHelper cookieHelper = new CookieHelper();
        MemoryMonitor memoryMonitor = new MemoryMonitor();
        IdentifierProvider identifierProvider = new IdentifierProvider();
        EventReporter eventReporter = new EventReporter();
        RequestCounter requestCounter = new RequestCounter();
        CacheManager cacheManager = new CacheManager();
        PermissionHelper permissionHelper = new PermissionHelper();
        BroadcastHelper broadcastHelper = new BroadcastHelper();
        ProcessInfo processInfo = new ProcessInfo();
        ConfigLoader configLoader = new ConfigLoader();
        JsonUtils jsonUtils = new JsonUtils();
        PairedService pairedService = new PairedServiceImpl(new PrimaryDelegate(), new SecondaryDelegate());
        TaskScheduler taskScheduler = new TaskScheduler();
        SessionTracker sessionTracker = new SessionTracker();
        StorageHelper storageHelper = new StorageHelper();
        LoggingHelper loggingHelper = new LoggingHelper();
        RuntimeInfo runtimeInfo = new RuntimeInfo();

        this.activityTracker = activityTracker;
        this.overlayManager = overlayManager;
        this.deviceUtils = deviceUtils;
        this.webViewFactory = webViewFactory;
        this.platformCompat = platformCompat;
        this.connectivityMonitor = connectivityMonitor;
        this.threadPoolProvider = threadPoolProvider;
        this.screenInfo = screenInfo;
        this.settingsStore = settingsStore;
        this.clockSource = clockSource;
        this.cookieHelper = cookieHelper;
        this.memoryMonitor = memoryMonitor;
        this.identifierProvider = identifierProvider;
        this.eventReporter = eventReporter;
        this.requestCounter = requestCounter;
        this.cacheManager = cacheManager;
        this.permissionHelper = permissionHelper;
        this.broadcastHelper = broadcastHelper;
        this.processInfo = processInfo;
        this.configLoader = configLoader;
        this.jsonUtils = jsonUtils;
        this.pairedService = pairedService;
        this.taskScheduler = taskScheduler;
        this.sessionTracker = sessionTracker;
        this.storageHelper = storageHelper;
        this.loggingHelper = loggingHelper;
        this.runtimeInfo = runtimeInfo;
    }
}
