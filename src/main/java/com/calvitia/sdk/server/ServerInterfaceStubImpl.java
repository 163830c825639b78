package com.calvitia.sdk.server;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.LiteConfig;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.IBinderEventCallback;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.customservice.device.DeviceManagerService;
import com.calvitia.sdk.server.virtualservice.accounts.VirtualAccountManagerService;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.content.LiteContentServiceOreo;
import com.calvitia.sdk.server.virtualservice.content.VirtualContentService;
import com.calvitia.sdk.server.virtualservice.job.LiteJobSchedulerService;
import com.calvitia.sdk.server.virtualservice.job.VirtualJobSchedulerService;
import com.calvitia.sdk.server.virtualservice.location.VirtualLocationManagerService;
import com.calvitia.sdk.server.virtualservice.net.LiteConnectivityService;
import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationManagerService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.server.virtualservice.pm.shortcut.VirtualShortcutManagerService;
import com.calvitia.sdk.server.virtualservice.pm.verify.domain.LiteDomainVerificationService;
import com.calvitia.sdk.server.virtualservice.security.LiteKeystoreService;
import com.calvitia.sdk.server.virtualservice.settings.VirtualSettingsProviderService;
import com.calvitia.sdk.internal.BlockCipherState;
import com.calvitia.sdk.internal.ExecutorProvider;
import com.calvitia.sdk.internal.PairCipherState;
import com.calvitia.sdk.internal.SystemEventReceiver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

class ServerInterfaceStubImpl extends IServerInterface.Stub {
	public static char charKey;
	public static int[] blockKeys;
	public static char[] charTable;

	// 控制流计数器
	private static int branchSeed;
	private static int branchState;

	private final int pid = android.os.Process.myPid();

	private static final Map<String, IBinder> serviceCache;

	private boolean prepared = false;

	private static final Handler mainHandler;

	private static final ExecutorService executor;

	static {
		branchState = 1;
		initCipherTables();
		serviceCache = new ConcurrentHashMap<>();
		mainHandler = new Handler(Looper.getMainLooper());
		executor = ExecutorProvider.create();
		int step = branchSeed + 119;
		branchState = step % 128;
		if (step % 2 == 0) {
			int trap = 4 / 0;
		}
	}

	static class Holder {
		private static int holderSeed;
		private static final ServerInterfaceStubImpl instance;
		private static int holderState;

		static {
			holderState = 1;
			instance = new ServerInterfaceStubImpl();
			int step = holderSeed + 99;
			holderState = step % 128;
			if (step % 2 == 0) {
				throw null;
			}
		}

		private Holder() {
		}

		static ServerInterfaceStubImpl getInstance() {
			int step = holderState + 27;
			holderSeed = step % 128;
			if (step % 2 == 0) {
				return instance;
			}
			throw null;
		}
	}

	private ServerInterfaceStubImpl() {
		executor.execute(this::initServices);
	}

	private void initServices() {
		long start = SystemClock.uptimeMillis();

		// 注册PackageManager服务
		VirtualPackageManagerService packageService = VirtualPackageManagerService.getDefault();
		int[] packageData = {};
		int packageLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
		Object[] packageOut = new Object[1];
		decryptString(packageData, packageLength, packageOut);
		registerService(((String) packageOut[0]).intern(), packageService);

		// 注册ActivityManager服务
		VirtualActivityManagerService activityService = VirtualActivityManagerService.getDefault();
		int activityLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8;
		byte activityShift = (byte) (TextUtils.indexOf("", '0') + 4);
		Object[] activityOut = new Object[1];
		decodeString(activityLength, "", activityShift, activityOut);
		registerService(((String) activityOut[0]).intern(), activityService);

		// 注册AccountManager服务
		VirtualAccountManagerService accountService = VirtualAccountManagerService.getDefault();
		int[] accountData = {};
		double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		Object[] accountOut = new Object[1];
		decryptString(accountData, 7 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1), accountOut);
		registerService(((String) accountOut[0]).intern(), accountService);

		// 创建ConditionVariable用于同步ContentService的注册
		ConditionVariable conditionVariable = new ConditionVariable();
		// 在主线程注册ContentService
		mainHandler.post(() -> registerContentService(conditionVariable));
		// 等待ContentService注册完成
		conditionVariable.block();

		// 注册JobScheduler服务
		LiteJobSchedulerService jobService = LiteJobSchedulerService.getDefault();
		int jobLength = -16777201 - Color.rgb(0, 0, 0);
		byte jobShift = (byte) (105 - Gravity.getAbsoluteGravity(0, 0));
		Object[] jobOut = new Object[1];
		decodeString(jobLength, "", jobShift, jobOut);
		registerService(((String) jobOut[0]).intern(), jobService);

		// 注册Notification服务
		VirtualNotificationManagerService notificationService = VirtualNotificationManagerService.getDefault();
		int notificationLength = 12 - TextUtils.getCapsMode("", 0, 0);
		byte notificationShift = (byte) (Color.alpha(0) + 4);
		Object[] notificationOut = new Object[1];
		decodeString(notificationLength, "", notificationShift, notificationOut);
		registerService(((String) notificationOut[0]).intern(), notificationService);

		// 注册Settings Provider服务
		VirtualSettingsProviderService settingsService = VirtualSettingsProviderService.getDefault();
		int settingsLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8;
		byte settingsShift = (byte) (73 - View.MeasureSpec.getMode(0));
		Object[] settingsOut = new Object[1];
		decodeString(settingsLength, "", settingsShift, settingsOut);
		registerService(((String) settingsOut[0]).intern(), settingsService);

		// 注册Shortcut服务
		VirtualShortcutManagerService shortcutService = VirtualShortcutManagerService.getDefault();
		int shortcutLength = 8 - TextUtils.indexOf("", "", 0, 0);
		byte shortcutShift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 45);
		Object[] shortcutOut = new Object[1];
		decodeString(shortcutLength, "", shortcutShift, shortcutOut);
		registerService(((String) shortcutOut[0]).intern(), shortcutService);

		// 注册Location服务
		VirtualLocationManagerService locationService = VirtualLocationManagerService.getDefault();
		int locationLength = KeyEvent.keyCodeFromString("") + 8;
		byte locationShift = (byte) ((android.os.Process.myPid() >> 22) + 21);
		Object[] locationOut = new Object[1];
		decodeString(locationLength, "", locationShift, locationOut);
		registerService(((String) locationOut[0]).intern(), locationService);

		// 注册Permission服务
		VirtualPermissionManagerService permissionService = VirtualPermissionManagerService.getDefault();
		int permissionLength = 23 - TextUtils.getOffsetBefore("", 0);
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		byte permissionShift = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 79);
		Object[] permissionOut = new Object[1];
		decodeString(permissionLength, "", permissionShift, permissionOut);
		registerService(((String) permissionOut[0]).intern(), permissionService);

		// 注册Connectivity服务
		LiteConnectivityService connectivityService = LiteConnectivityService.getDefault();
		int[] connectivityData = {};
		int connectivityLength = (android.os.Process.myPid() >> 22) + 12;
		Object[] connectivityOut = new Object[1];
		decryptString(connectivityData, connectivityLength, connectivityOut);
		registerService(((String) connectivityOut[0]).intern(), connectivityService);

		// 注册Domain Verification服务
		LiteDomainVerificationService domainService = LiteDomainVerificationService.getDefault();
		int domainLength = 19 - ExpandableListView.getPackedPositionGroup(0L);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		byte domainShift = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 98);
		Object[] domainOut = new Object[1];
		decodeString(domainLength, "", domainShift, domainOut);
		registerService(((String) domainOut[0]).intern(), domainService);

		// 注册Keystore服务
		LiteKeystoreService keystoreService = LiteKeystoreService.getDefault();
		int keystoreLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25;
		byte keystoreShift = (byte) (85 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
		Object[] keystoreOut = new Object[1];
		decodeString(keystoreLength, "", keystoreShift,
				keystoreOut);
		registerService(((String) keystoreOut[0]).intern(), keystoreService);

		// 注册Device Manager服务
		DeviceManagerService deviceService = DeviceManagerService.getDefault();
		int[] deviceData = {};
		int deviceLength = View.MeasureSpec.getSize(0) + 19;
		Object[] deviceOut = new Object[1];
		decryptString(deviceData, deviceLength, deviceOut);
		registerService(((String) deviceOut[0]).intern(), deviceService);

		// 注册Configuration服务
		ConfigurationManagerService configService = ConfigurationManagerService.getDefault();
		int[] configData = {};
		int configLength = 19 - TextUtils.getTrimmedLength("");
		Object[] configOut = new Object[1];
		decryptString(configData, configLength, configOut);
		registerService(((String) configOut[0]).intern(), configService);

		// 注册Binder Broadcast Manager服务
		BinderBroadcastManagerService broadcastService = BinderBroadcastManagerService.getDefault();
		float minVolume = AudioTrack.getMinVolume();
		int broadcastLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
		byte broadcastShift = (byte) (30 - (ViewConfiguration.getTapTimeout() >> 16));
		Object[] broadcastOut = new Object[1];
		decodeString(broadcastLength, "", broadcastShift, broadcastOut);
		registerService(((String) broadcastOut[0]).intern(), broadcastService);

		// 调用注册虚拟服务的方法
		registerVirtualServices();

		// 加载配置的Binder服务
		loadConfiguredBinders();

		// 标记服务初始化完成
		prepared = true;

		// 记录初始化完成的日志
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int headerLength = 57 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
		byte headerShift = (byte) (40 - KeyEvent.getDeadChar(0, 0));
		Object[] headerOut = new Object[1];
		decodeString(headerLength, "",
				headerShift, headerOut);
		String header = ((String) headerOut[0]).intern();
		int myPid = android.os.Process.myPid();
		int countLabelLength = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
		byte countLabelShift = (byte) (View.getDefaultSize(0, 0) + 124);
		Object[] countLabelOut = new Object[1];
		decodeString(countLabelLength, "", countLabelShift, countLabelOut);
		String countLabel = ((String) countLabelOut[0]).intern();
		int size = Activity.getBinders().size();
		int[] timeLabelData = {};
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		int timeLabelLength = 8 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
		Object[] timeLabelOut = new Object[1];
		decryptString(timeLabelData, timeLabelLength, timeLabelOut);
		String timeLabel = ((String) timeLabelOut[0]).intern();
		long elapsed = SystemClock.uptimeMillis() - start;
		int[] unitData = {318927722, 1237257820};
		int unitLength = 1 - TextUtils.lastIndexOf("", '0', 0);
		Object[] unitOut = new Object[1];
		decryptString(unitData, unitLength, unitOut);
		AppLogger.debug(header + myPid + countLabel + size + timeLabel + elapsed + ((String) unitOut[0]).intern());

		// 注册BroadcastReceiver
		registerReceivers();

		// 通知所有服务初始化完成
		notifyServicesPrepared();

		int exitStep = branchState + 39;
		branchSeed = exitStep % 128;
		if (exitStep % 2 != 0) {
			int trap = 52 / 0;
		}
	}

	private void loadConfiguredBinders() {
		int step = branchState + 29;
		branchSeed = step % 128;
		Iterator<Map.Entry<String, String>> iterator = LiteConfig.getCurrent().getServiceBinderNames().entrySet().iterator();
		if (step % 2 != 0) {
			int trap = 7 / 0;
		}
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			try {
				String className = entry.getValue();
				IBinder binder = serviceCache.get(className);
				if (binder == null) {
					int lookupStep = branchSeed + 69;
					branchState = lookupStep % 128;
					try {
						Class<?> serviceClass = Class.forName(className);
						int factoryLength = 9 - TextUtils.indexOf("", '0', 0, 0);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						byte factoryShift = (byte) (26 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
						Object[] factoryOut = new Object[1];
						decodeString(factoryLength, "", factoryShift, factoryOut);
						Method factoryMethod = serviceClass.getDeclaredMethod(((String) factoryOut[0]).intern());
						factoryMethod.setAccessible(true);
						binder = (IBinder) factoryMethod.invoke(null);
					} catch (Exception ignored) {
					}
					if (binder == null) {
						try {
							int[] suffixData = {};
							int suffixLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 10;
							Object[] suffixOut = new Object[1];
							decryptString(suffixData, suffixLength, suffixOut);
							Class<?> companionClass = Class.forName(className + ((String) suffixOut[0]).intern());
							float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							int getterLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 10;
							byte getterShift = (byte) (27 - TextUtils.getOffsetBefore("", 0));
							Object[] getterOut = new Object[1];
							decodeString(getterLength, "", getterShift, getterOut);
							binder = (IBinder) companionClass.getDeclaredMethod(((String) getterOut[0]).intern()).invoke(null);
						} catch (Exception ignored) {
						}
					}
					if (binder == null) {
						int constructStep = branchSeed + 83;
						branchState = constructStep % 128;
						try {
							Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
							constructor.setAccessible(true);
							binder = (IBinder) constructor.newInstance();
						} catch (Exception ignored) {
						}
					}
					if (binder != null) {
						serviceCache.put(className, binder);
					}
				}
				registerService(entry.getKey(), binder);
			} catch (Exception e) {
				int prefixLength = 25 - (android.os.Process.myTid() >> 22);
				byte prefixShift = (byte) (67 - TextUtils.indexOf("", '0', 0, 0));
				Object[] prefixOut = new Object[1];
				decodeString(prefixLength, "",
						prefixShift, prefixOut);
				String prefix = ((String) prefixOut[0]).intern();
				String key = entry.getKey();
				float scrollFriction = ViewConfiguration.getScrollFriction();
				int suffixLength = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
				byte suffixShift = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 102);
				Object[] suffixOut = new Object[1];
				decodeString(suffixLength, "", suffixShift, suffixOut);
				AppLogger.error(prefix + key + ((String) suffixOut[0]).intern(), e);
			}
		}
	}

	private void registerContentService(ConditionVariable conditionVariable) {
		int step = branchSeed + 83;
		branchState = step % 128;
		if (step % 2 == 0) {
			AndroidVersionCompat.isAboveOreoMr1();
			throw null;
		}
		if (AndroidVersionCompat.isAboveOreoMr1()) {
			int variantStep = branchState + 35;
			branchSeed = variantStep % 128;
			VirtualContentService contentService;
			Object contentName;
			if (variantStep % 2 != 0) {
				contentService = VirtualContentService.getDefault();
				int contentLength = 39 - ExpandableListView.getPackedPositionGroup(0L);
				byte contentShift = (byte) (3 - ViewConfiguration.getDoubleTapTimeout() * 76);
				Object[] contentOut = new Object[1];
				decodeString(contentLength, "", contentShift, contentOut);
				contentName = contentOut[0];
			} else {
				contentService = VirtualContentService.getDefault();
				int contentLength = ExpandableListView.getPackedPositionGroup(0L) + 7;
				byte contentShift = (byte) (9 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
				Object[] contentOut = new Object[1];
				decodeString(contentLength, "", contentShift, contentOut);
				contentName = contentOut[0];
			}
			registerService(((String) contentName).intern(), contentService);
		} else {
			LiteContentServiceOreo oreoService = LiteContentServiceOreo.getDefault();
			int oreoLength = 6 - TextUtils.lastIndexOf("", '0', 0);
			byte oreoShift = (byte) (8 - ExpandableListView.getPackedPositionChild(0L));
			Object[] oreoOut = new Object[1];
			decodeString(oreoLength, "", oreoShift, oreoOut);
			registerService(((String) oreoOut[0]).intern(), oreoService);
		}
		conditionVariable.open();
	}

	@Deprecated
	private void registerVirtualServices() {
		int step = branchState + 73;
		branchSeed = step % 128;
		try {
			int jobLength = ExpandableListView.getPackedPositionType(0L) + 3;
			long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			byte jobShift = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 81);
			Object[] jobOut = new Object[1];
			decodeString(jobLength, "", jobShift, jobOut);
			registerService(((String) jobOut[0]).intern(), VirtualJobSchedulerService.getDefault());
			int[] deviceData = {};
			int deviceLength = 6 - KeyEvent.getDeadChar(0, 0);
			Object[] deviceOut = new Object[1];
			decryptString(deviceData, deviceLength, deviceOut);
			registerService(((String) deviceOut[0]).intern(), DeviceManagerService.getDefault());
			int[] configData = {};
			int configLength = (android.os.Process.myPid() >> 22) + 6;
			Object[] configOut = new Object[1];
			decryptString(configData, configLength, configOut);
			registerService(((String) configOut[0]).intern(), ConfigurationManagerService.getDefault());
			int[] broadcastData = {};
			int broadcastLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 9;
			Object[] broadcastOut = new Object[1];
			decryptString(broadcastData, broadcastLength, broadcastOut);
			registerService(((String) broadcastOut[0]).intern(), BinderBroadcastManagerService.getDefault());
			int[] permissionData = {};
			float complexToFloat = TypedValue.complexToFloat(0);
			int permissionLength = 10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
			Object[] permissionOut = new Object[1];
			decryptString(permissionData, permissionLength, permissionOut);
			registerService(((String) permissionOut[0]).intern(), VirtualPermissionManagerService.getDefault());
			int[] schedulerData = {};
			int schedulerLength = 11 - TextUtils.indexOf("", '0', 0, 0);
			Object[] schedulerOut = new Object[1];
			decryptString(schedulerData, schedulerLength, schedulerOut);
			registerService(((String) schedulerOut[0]).intern(), VirtualJobSchedulerService.getDefault());
		} catch (Exception e) {
			AppLogger.errorThrowable(e);
		}
		int exitStep = branchSeed + 81;
		branchState = exitStep % 128;
		if (exitStep % 2 != 0) {
			return;
		}
		throw null;
	}

	private String trimProcessSuffix(String str) {
		if (str == null) {
			int step = branchState + 35;
			branchSeed = step % 128;
			return "";
		}
		int[] markerData = {};
		long uptimeMillis = SystemClock.uptimeMillis();
		int markerLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5;
		Object[] markerOut = new Object[1];
		decryptString(markerData, markerLength, markerOut);
		if (str.contains(((String) markerOut[0]).intern())) {
			int step = branchState + 99;
			branchSeed = step % 128;
			try {
				int[] suffixData = {};
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				int suffixLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 5;
				Object[] suffixOut = new Object[1];
				decryptString(suffixData, suffixLength, suffixOut);
				return str.substring(0, str.indexOf(((String) suffixOut[0]).intern()));
			} catch (NumberFormatException e) {
				return "";
			}
		}
		return "";
	}

	public static ServerInterfaceStubImpl get() {
		int step = branchState + 113;
		branchSeed = step % 128;
		ServerInterfaceStubImpl serverInterfaceStubImpl = Holder.getInstance();
		int exitStep = branchSeed + 59;
		branchState = exitStep % 128;
		if (exitStep % 2 != 0) {
			return serverInterfaceStubImpl;
		}
		throw null;
	}

	public void registerService(String str, IBinder iBinder) {
		int step = branchState + 73;
		int next = step % 128;
		branchSeed = next;
		if (step % 2 != 0) {
			int trap = 93 / 0;
		}
		if (iBinder == null) {
			next += 15;
			branchState = next % 128;
			return;
		}
		Activity.registerBinder(str, iBinder);
		int prefixLength = 18 - TextUtils.indexOf("", "", 0);
		byte prefixShift = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 123);
		Object[] prefixOut = new Object[1];
		decodeString(prefixLength, "", prefixShift, prefixOut);
		String prefix = ((String) prefixOut[0]).intern();
		int[] separatorData = {};
		int separatorLength = 5 - (ViewConfiguration.getWindowTouchSlop() >> 8);
		Object[] separatorOut = new Object[1];
		decryptString(separatorData, separatorLength, separatorOut);
		AppLogger.debug(prefix + str + ((String) separatorOut[0]).intern() + iBinder);
	}

	@Override
	@Deprecated
	public void registerService(String serviceName, String className) {
		try {
			IBinder binder = serviceCache.get(className);
			if (binder == null) {
				int step = branchState + 117;
				branchSeed = step % 128;
				Class<?> serviceClass = Class.forName(className);
				try {
					long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
					int factoryLength = 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
					byte factoryShift = (byte) (27 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
					Object[] factoryOut = new Object[1];
					decodeString(factoryLength, "", factoryShift, factoryOut);
					binder = (IBinder) serviceClass.getMethod(((String) factoryOut[0]).intern()).invoke(null);
				} catch (Exception e) {
					Constructor<?> constructor = serviceClass.getConstructor();
					constructor.setAccessible(true);
					binder = (IBinder) constructor.newInstance();
				}
				int cacheStep = branchSeed + 99;
				int next = cacheStep % 128;
				branchState = next;
				if (binder != null) {
					next += 101;
					branchSeed = next % 128;
					serviceCache.put(className, binder);
				}
			}
			registerService(serviceName, binder);
		} catch (Exception e) {
			int prefixLength = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
			double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			byte prefixShift = (byte) (123 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1));
			Object[] prefixOut = new Object[1];
			decodeString(prefixLength, "", prefixShift, prefixOut);
			String prefix = ((String) prefixOut[0]).intern();
			int separatorLength = TextUtils.indexOf("", "", 0) + 1;
			float complexToFloat = TypedValue.complexToFloat(0);
			byte separatorShift = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 102);
			Object[] separatorOut = new Object[1];
			decodeString(separatorLength, "", separatorShift, separatorOut);
			AppLogger.error(prefix + serviceName + ((String) separatorOut[0]).intern(), e);
		}
	}

	static void initCipherTables() {
		charTable = new char[]{};
		charKey = '\u0007';
		blockKeys = new int[]{};
	}

	@Override
	public boolean isPrepared() {
		int step = branchSeed + 83;
		int next = step % 128;
		branchState = next;
		boolean z = prepared;
		if (step % 2 == 0) {
			int trap = 41 / 0;
		}
		next += 97;
		branchSeed = next % 128;
		return z;
	}

	@Override
	public IBinder getServiceBinder(String name) {
		int step = branchSeed + 53;
		branchState = step % 128;
		if (step % 2 != 0) {
			return Activity.getBinder(name);
		}
		Activity.getBinder(name);
		throw null;
	}

	@Override
	public int getPid() {
		int step = branchSeed + 95;
		int next = branchState = step % 128;
		int result = this.pid;
		int exitStep = next + 89;
		branchSeed = exitStep % 128;
		if (exitStep % 2 == 0) {
			return result;
		}
		throw null;
	}

	@Override
	public void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException {
		int step = branchState + 17;
		branchSeed = step % 128;
		if (step % 2 == 0) {
			ServerEventDispatcher.registerCallback(Binder.getCallingPid(), callback);
			int exitStep = branchState + 43;
			branchSeed = exitStep % 128;
			if (exitStep % 2 == 0) {
				return;
			}
			int trap = 62 / 0;
			return;
		}
		ServerEventDispatcher.registerCallback(Binder.getCallingPid(), callback);
		throw null;
	}

	public void killAllAppProcess() {
		try {
			// 当前应用的UID
			int uid = HostContext.getApplicationContext().getApplicationInfo().uid;
			Context context = HostContext.getApplicationContext();
			int serviceLength = View.getDefaultSize(0, 0) + 8;
			byte serviceShift = (byte) (2 - (byte) KeyEvent.getModifierMetaStateMask());
			Object[] serviceOut = new Object[1];
			decodeString(serviceLength, "", serviceShift, serviceOut);
			// 获取ActivityManager服务
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context.getSystemService(((String) serviceOut[0]).intern()))
					.getRunningAppProcesses().iterator();
			int step = branchState + 19;
			branchSeed = step % 128;
			while (iterator.hasNext()) {
				ActivityManager.RunningAppProcessInfo info = iterator.next();
				if (info.uid != uid) {
					continue;
				}
				int matchStep = branchState + 75;
				branchSeed = matchStep % 128;
				String processName = info.processName;
				int[] markerData = {};
				int markerLength = ExpandableListView.getPackedPositionChild(0L) + 7;
				Object[] markerOut = new Object[1];
				decryptString(markerData, markerLength, markerOut);
				if (processName.contains(((String) markerOut[0]).intern())) {
					int labelLength = Color.rgb(0, 0, 0) + 16777229;
					byte labelShift = (byte) (TextUtils.indexOf("", "", 0, 0) + 67);
					Object[] labelOut = new Object[1];
					decodeString(labelLength, "", labelShift, labelOut);
					AppLogger.error(((String) labelOut[0]).intern() + info.processName);
					try {
						VirtualActivityManagerService.getDefault()
								.stopStubService(parseUserId(info.processName), trimProcessSuffix(info.processName));
					} catch (Exception e) {
						AppLogger.errorThrowable(e);
					}
					android.os.Process.killProcess(info.pid);
				}
			}
		} catch (Exception e) {
			AppLogger.warnThrowable(e);
		}
		int exitStep = branchSeed + 51;
		branchState = exitStep % 128;
		if (exitStep % 2 == 0) {
			int trap = 77 / 0;
		}
	}

	@Override
	public boolean isAlive() {
		int seed = branchSeed;
		int step = seed + 105;
		branchState = step % 128;
		int exitStep = seed + 73;
		branchState = exitStep % 128;
		if (exitStep % 2 != 0) {
			return true;
		}
		throw null;
	}

	private int parseUserId(String processName) {
		if (processName == null) {
			int step = branchState + 117;
			branchSeed = step % 128;
			if (step % 2 == 0) {
				return -1;
			}
			throw null;
		}
		int[] markerData = {};
		int markerLength = android.os.Process.getGidForName("") + 7;
		Object[] markerOut = new Object[1];
		decryptString(markerData, markerLength, markerOut);
		if (processName.contains(((String) markerOut[0]).intern())) {
			int step = branchState + 71;
			branchSeed = step % 128;
			try {
				int start;
				if (step % 2 == 0) {
					int[] prefixData = {};
					int prefixLength = 6 - TextUtils.getCapsMode("", 0, 0);
					Object[] prefixOut = new Object[1];
					decryptString(prefixData, prefixLength, prefixOut);
					start = processName.indexOf(((String) prefixOut[0]).intern()) + 6;
				} else {
					int[] prefixData = {};
					int prefixLength = 12 - TextUtils.getCapsMode("", 0, 1);
					Object[] prefixOut = new Object[1];
					decryptString(prefixData, prefixLength, prefixOut);
					start = processName.indexOf(((String) prefixOut[0]).intern()) >>> 30;
				}
				return com.calvitia.sdk.proxy.StateListAnimator.parseHex(processName.substring(start));
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

	// 解码双字符替换加密的字符串
	private static void decodeString(int length, String source, byte shift, Object[] out) {
		char[] chars = source != null ? source.toCharArray() : null;
		String decoded;
		synchronized (PairCipherState.lock) {
			char[] table = charTable;
			char key = charKey;
			char[] result = new char[length];
			int pairLength;
			if (length % 2 != 0) {
				pairLength = length - 1;
				result[pairLength] = (char) (chars[pairLength] - shift);
			} else {
				pairLength = length;
			}
			if (pairLength > 1) {
				PairCipherState.index = 0;
				while (PairCipherState.index < pairLength) {
					PairCipherState.first = chars[PairCipherState.index];
					PairCipherState.second = chars[PairCipherState.index + 1];
					if (PairCipherState.first == PairCipherState.second) {
						result[PairCipherState.index] = (char) (PairCipherState.first - shift);
						result[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
					} else {
						PairCipherState.firstRow = PairCipherState.first / key;
						PairCipherState.firstColumn = PairCipherState.first % key;
						PairCipherState.secondRow = PairCipherState.second / key;
						PairCipherState.secondColumn = PairCipherState.second % key;
						if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
							PairCipherState.firstRow = (PairCipherState.firstRow + key - 1) % key;
							PairCipherState.secondRow = (PairCipherState.secondRow + key - 1) % key;
							int firstIndex = PairCipherState.firstRow * key + PairCipherState.firstColumn;
							int secondIndex = PairCipherState.secondRow * key + PairCipherState.secondColumn;
							int index = PairCipherState.index;
							result[index] = table[firstIndex];
							result[index + 1] = table[secondIndex];
						} else if (PairCipherState.firstRow == PairCipherState.secondRow) {
							PairCipherState.firstColumn = (PairCipherState.firstColumn + key - 1) % key;
							PairCipherState.secondColumn = (PairCipherState.secondColumn + key - 1) % key;
							int firstIndex = PairCipherState.firstRow * key + PairCipherState.firstColumn;
							int secondIndex = PairCipherState.secondRow * key + PairCipherState.secondColumn;
							int index = PairCipherState.index;
							result[index] = table[firstIndex];
							result[index + 1] = table[secondIndex];
						} else {
							int firstIndex = PairCipherState.firstRow * key + PairCipherState.secondColumn;
							int secondIndex = PairCipherState.secondRow * key + PairCipherState.firstColumn;
							int index = PairCipherState.index;
							result[index] = table[firstIndex];
							result[index + 1] = table[secondIndex];
						}
					}
					PairCipherState.index += 2;
				}
			}
			for (int pos = 0; pos < length; pos++) {
				result[pos] ^= 0x359a;
			}
			decoded = new String(result);
		}
		out[0] = decoded;
	}

	// 解密分组加密的字符串
	private static void decryptString(int[] data, int length, Object[] out) {
		String decrypted;
		synchronized (BlockCipherState.lock) {
			char[] block = new char[4];
			char[] result = new char[data.length << 1];
			int[] keys = blockKeys.clone();
			BlockCipherState.index = 0;
			while (BlockCipherState.index < data.length) {
				int pos = BlockCipherState.index;
				block[0] = (char) (data[pos] >> 16);
				block[1] = (char) data[pos];
				block[2] = (char) (data[pos + 1] >> 16);
				pos++;
				block[3] = (char) data[pos];
				BlockCipherState.left = (block[0] << 16) + block[1];
				BlockCipherState.right = (block[2] << 16) + block[3];
				BlockCipherState.reverseKeys(keys);
				for (int round = 0; round < 16; round++) {
					BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
					int previousLeft = BlockCipherState.left;
					BlockCipherState.left = BlockCipherState.right;
					BlockCipherState.right = previousLeft;
				}
				int lastLeft = BlockCipherState.left;
				BlockCipherState.left = BlockCipherState.right;
				BlockCipherState.right = lastLeft;
				BlockCipherState.right = lastLeft ^ keys[16];
				BlockCipherState.left ^= keys[17];
				int outLeft = BlockCipherState.left;
				block[0] = (char) (outLeft >>> 16);
				block[1] = (char) outLeft;
				int outRight = BlockCipherState.right;
				block[2] = (char) (outRight >>> 16);
				block[3] = (char) outRight;
				BlockCipherState.reverseKeys(keys);
				int index = BlockCipherState.index;
				result[index << 1] = block[0];
				result[(index << 1) + 1] = block[1];
				result[(index << 1) + 2] = block[2];
				result[(index << 1) + 3] = block[3];
				BlockCipherState.index = index + 2;
			}
			decrypted = new String(result, 0, length);
		}
		out[0] = decrypted;
	}

	private void notifyServicesPrepared() {
		int step = branchSeed + 39;
		branchState = step % 128;
		Iterator<Map.Entry<String, IBinder>> iterator;
		try {
			iterator = Activity.getBinders().entrySet().iterator();
		} catch (Exception e) {
			AppLogger.errorThrowable(e);
			return;
		}
		if (step % 2 == 0) {
			throw null;
		}
		try {
			while (iterator.hasNext()) {
				int loopStep = branchSeed + 65;
				branchState = loopStep % 128;
				Map.Entry<String, IBinder> entry = iterator.next();
				try {
					IBinder value = entry.getValue();
					boolean listener = value instanceof ServerPreparedListener;
					if (loopStep % 2 == 0) {
						int trap = 11 / 0;
					}
					if (!listener) {
						continue;
					}
					((ServerPreparedListener) value).onServerPrepared();
				} catch (Exception e) {
					AppLogger.errorThrowable(e);
					continue;
				}
				int exitStep = branchSeed + 49;
				branchState = exitStep % 128;
			}
		} catch (Exception e) {
			AppLogger.errorThrowable(e);
		}
	}

	private void registerReceivers() {
		try {
			SystemEventReceiver broadcastReceiver = new SystemEventReceiver();
			IntentFilter intentFilter = new IntentFilter();
			int[] actionData = {};
			int actionLength = 42 - ExpandableListView.getPackedPositionChild(0L);
			Object[] actionOut = new Object[1];
			decryptString(actionData, actionLength, actionOut);
			intentFilter.addAction(((String) actionOut[0]).intern());
			int[] schemeData = {};
			int schemeLength = 7 - View.resolveSize(0, 0);
			Object[] schemeOut = new Object[1];
			decryptString(schemeData, schemeLength, schemeOut);
			intentFilter.addDataScheme(((String) schemeOut[0]).intern());
			HostContext.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
		} catch (Exception e) {
			AppLogger.errorThrowable(e);
		}
		try {
			long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
			int callActionLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 38;
			byte callActionShift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 102);
			Object[] callActionOut = new Object[1];
			decodeString(callActionLength, "",
					callActionShift, callActionOut);
			String callAction = ((String) callActionOut[0]).intern();
			IntentFilter callActionFilter = new IntentFilter(callAction);
			HostContext.getApplicationContext()
					.registerReceiver(new BroadcastReceiver() {
						private int receiverSeed;
						private int receiverState = 1;

						@Override
						public void onReceive(Context context, Intent intent) {
							int step = receiverSeed + 45;
							receiverState = step % 128;
							try {
								if (step % 2 == 0) {
									"".equals(intent.getAction());
									throw null;
								}
								if (!"".equals(intent.getAction())) {
									return;
								}
								int forwardStep = receiverState + 87;
								receiverSeed = forwardStep % 128;
								intent.setPackage(null);
								intent.setComponent(null);
								Intent intent2 = com.calvitia.sdk.proxy.IntentProxyUtils.toProxyIntent(intent, 0);
								HostContext.getApplicationContext().sendBroadcast(intent2);
							} catch (Exception e) {
								AppLogger.errorThrowable(e);
							}
						}
					}, callActionFilter);
		} catch (Throwable e) {
			AppLogger.warnThrowable(e);
			int failStep = branchSeed + 67;
			branchState = failStep % 128;
			return;
		}
		int step = branchState + 7;
		branchSeed = step % 128;
		int exitStep = branchSeed + 67;
		branchState = exitStep % 128;
	}

}
