/*
 * Keeps a ranked list of reader servers for the app, fetched from a manager host, stored in
 * SharedPreferences and ordered by measured round-trip time, and picks the server a client should
 * use. A single static instance is built by setDefualt through getManager or iniManager; the
 * Context is a static field, so cache and receiver work only once a context has been supplied.
 * getService fetches the list over the protocol connection, checkNetwork probes every entry on its
 * own thread and sorts by the resulting priority, and fastServer or fastServerUicom read the head
 * of the list, falling back to the ManagerInfo preferred server. Shared state is the servers list,
 * guarded by synchronizing on the list itself, plus the preference keys SERVER, UPDATE_TIME and
 * SERVER_INDEX.
 */
package com.renletro.reader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.renletro.protocol.ProtocolConnection;
import com.renletro.protocol.ProtocolException;
import com.renletro.packet.DataPacket;
import com.renletro.packet.Packet;
import com.renletro.record.Record;
import com.renletro.record.RecordCodec;
import com.renletro.record.RecordList;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReaderManagerService {

	/**
	 * Shared by the singleton and the static helpers; while it is null, cache, index and receiver
	 * methods return early without doing anything.
	 */
	static Context context = null;

	public final static String SHAREDPREFERENCE_NAME = "READERMANAGER_SERVER_LIST";

	/**
	 * 最大的检查服务列表的间隔时间 毫秒数 一天 ，大于这个时间将重新检查
	 */
	public static final long MAX_UPDATE_LIST_SPAN = 1000l * 60 * 60 * 24;

	/**
	 * 最大的检查服务网络速度间隔时间，大于这个时间将重新检查网络速度 毫秒数 30分钟
	 */
	public static final long MAX_CHECK_SERVER_SPAN = 1000l * 60 * 30;
	
	static String TAG = "ReaderManagerService";

	/**
	 * Only read and written through IsBusy and setIsBusy; nothing else in this class consults it.
	 */
	protected boolean busy;

	/**
	 * Entries are ReaderServerInfo objects kept in ascending priority order, so index 0 is the
	 * lowest measured delay; writers lock on the list object itself, not on this.
	 */
	List servers = new ArrayList();

	/**
	 * Set to true by quit; nothing else here reads it.
	 */
	boolean stopped = true;

	/**
	 * Monitor that fastServerUicom and quit notify, waking any thread waiting on it.
	 */
	Object lock = new Object();

	/**
	 * 自动检测管控系统上配置的后台服务的间隔时间，每隔一天重新检查一次
	 */
	long updateListSpan = MAX_UPDATE_LIST_SPAN;

	/**
	 * 每30分钟检查一次服务连接速度
	 */
	private long checkServiceSpan = MAX_CHECK_SERVER_SPAN;

	/**
	 * Reset to 0 by fastServerUicom when the head server timed out, alongside lastUpdateTime.
	 */
	long lastCheckTime = 0;

	/**
	 * Reset to 0 by fastServerUicom whenever the head server's priority exceeds 200.
	 */
	long lastUpdateTime = 0;
	
	/**
	 * Orders servers by ascending priority, so Integer.MAX_VALUE (unreachable) sorts last.
	 */
	private Comparator comparator = null;

	ManagerInfo managerInfo;

	private Listener listener = null;

	/**
	 * Created lazily by setDefualt; getManager and iniManager both return it.
	 */
	private static ReaderManagerService instance = null;

	/**
	 * Reacts to connectivity broadcasts; any exception is printed and swallowed so the broadcast
	 * dispatch is unaffected.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();

				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
					if (!isNetWorkEnable(context)) {
						if (listener != null) {
							listener.onNetworkDisconnected();
						}
						// On loss of network the device link is also closed after the listener has
						// been told.
						DeviceUtil.INSTANCE.close(context);
					} else {
						if (listener != null) {
							listener.onNetworkConnected();
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Swallows the exception Android raises when the receiver was never registered, for example
	 * when the instance was created with a null context.
	 */
	public void unRegisterReceiver() {
		if (context != null) {
			try {
				IntentFilter intentFilter = new IntentFilter(
						ConnectivityManager.CONNECTIVITY_ACTION);

				context.unregisterReceiver(receiver);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Private so instances come only from setDefualt; the passed context overwrites the shared
	 * static one.
	 */
	private ReaderManagerService(Context c, ManagerInfo info) {
		context = c;
		managerInfo = info;
		
		comparator = new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				ReaderServerInfo s1 = (ReaderServerInfo) o1;
				ReaderServerInfo s2 = (ReaderServerInfo) o2;
				// Compares the ints explicitly instead of subtracting, so MAX_VALUE against a
				// small value cannot overflow.
				return s1.priority() < s2.priority() ? -1
						: (s1.priority() == s2.priority() ? 0 : 1);
			}
			
		};
	}

	/**
	 * Creates the instance with a null context when none exists, so receiver registration and
	 * cached data stay inactive until iniManager or setContext supplies one.
	 */
	public static ReaderManagerService getManager() {

		if (instance == null) {
			setDefualt(null);
		}


		return instance;
	}
	
	/**
	 * A second call with a new context replaces the shared context and registers the receiver
	 * again on it.
	 */
	public static ReaderManagerService iniManager(Context context) {

		if (instance == null) {
			setDefualt(context);
		} else {
			ReaderManagerService.context = context;
			instance.registerReceiver();
		}


		return instance;
	}

	/**
	 * Cached servers win; the preferred servers from ManagerInfo are used only when the cache is
	 * missing or empty.
	 */
	private void initReaderServers() {
		// 先从本地加载
		List servers = loadFromCache();

		// 如果都是空，就用默认的服务器
		if (servers == null || servers.size() == 0) {

			servers = this.managerInfo.preferServers();
		}
		synchronized (this.servers) {
			this.servers.clear();
			this.servers.addAll(servers);
		}
	}

	// 网络状态检查
	final boolean isNetWorkEnable(Context context) {
		// Returns true only when an active network exists, is available and is connected; null
		// context or no active network gives false.
		if(context == null) return false;
		
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo != null) {
			if (!activeNetInfo.isAvailable()) {
				return false;
			} else {
				return activeNetInfo.isConnected();
			}
		}
		return false;

	}

	/**
	 * Returns null when no context is set or the SERVER key holds the empty string, which is what
	 * clearLocalService writes.
	 */
	private List loadFromCache() {

		if (context == null) return null;
		SharedPreferences preferences = context.getSharedPreferences(
				SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);

		String jsonString = preferences.getString("SERVER", "");
		if (!"".equals(jsonString)) {
			RecordList recordList = RecordCodec.parseList(jsonString);

			List servers = new ArrayList();
			for (int i = 0; i < recordList.size(); i++) {
				Record r = recordList.getRecord(i);
				// A record without priority loads with priority 0.
				Integer i2 = r.getInteger("priority");
				servers.add(new ReaderServerInfo().host(r.getString("host"))
						.port(r.getInt("port")).mport(r.getInt("mport"))
						.priority(i2 == null ? 0 : i2.intValue()));
			}

			Logger2.info(TAG, "成功加载本地数据");
			ToastHelper.show("成功加载本地数据");
			return servers;
		} else {

			return null;
		}

	}

	/**
	 * The receiver is registered on whatever static context is current at call time.
	 */
	private void registerReceiver() {
		if (context == null) return;

		try {
			IntentFilter intentFilter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);

			context.registerReceiver(receiver, intentFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty list is never written, so the last non-empty cached list survives; a write also
	 * stamps UPDATE_TIME and resets SERVER_INDEX to 0.
	 */
	private void saveToCache() {
		
		if (context == null) return;

		synchronized (servers) {
			if (servers.size() == 0) {
				return;
			}
			SharedPreferences preferences = context.getSharedPreferences(
					SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);

			RecordList recordList = new RecordList();
			for (Iterator iterator = this.servers.iterator(); iterator
					.hasNext();) {
				ReaderServerInfo server = (ReaderServerInfo) iterator.next();
				Record r = new Record();
				r.put("host", server.host());
				r.put("port", Integer.valueOf(server.port()));
				r.put("mport", Integer.valueOf(server.mport()));
				r.put("priority", Integer.valueOf(server.priority()));
				recordList.add(r);
			}

			String jsonString = recordList.encode();
			Editor editor = preferences.edit();
			editor.putString("SERVER", jsonString);
			editor.putLong("UPDATE_TIME", System.currentTimeMillis());
			editor.commit();

			saveServerIndex(0);
		}

	}

	/**
	 * One request and one reply on a fresh socket with a 5 second connect timeout; a reply with
	 * command -2 becomes ProtocolException, which getService maps to -2.
	 */
	final Packet send(Packet packet, String host, int port)
			throws UnknownHostException, IOException, ProtocolException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), 1000 * 5);
		ProtocolConnection connection = ProtocolConnection.open(socket, null, null);
		try {
			connection.send(packet);
			Packet packet1 = connection.receive();
			if (-2 == packet1.getCommand()) {
				throw new ProtocolException();
			}
			return packet1;
		} finally {
			// Runs on success and on ProtocolException, so the connection is closed either way.
			connection.close(false);
		}
	}
	
	public static void setContext(Context context) {
		ReaderManagerService.context = context;
	}

	/**
	 * Builds the instance with manager host and port, authorise set, and two preferred fallback
	 * servers, then registers the connectivity receiver.
	 */
	private static void setDefualt(Context context) {
		ReaderManagerService.instance = new ReaderManagerService(context,
				new ManagerInfo());

		ReaderManagerService.instance.getManagerInfo()
				.host("manager.example").port(6100)
				.authorise(true);

		ReaderServerInfo tsServerInfo = new ReaderServerInfo()
				.name("默认").host("203.0.113.10").port(6000);
		ReaderServerInfo zsServerInfo = new ReaderServerInfo()
				.name("默认").host("203.0.113.11").port(6000);
		ReaderManagerService.instance.getManagerInfo().preferServer(tsServerInfo);
		ReaderManagerService.instance.getManagerInfo().preferServer(zsServerInfo);
		
		ReaderManagerService.instance.registerReceiver();

		ToastHelper.init("");

	}

	public static void stopServer() {
		try {
			// When no instance exists the resulting NullPointerException is printed, and the
			// device is still closed in finally.
			instance.quit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DeviceUtil.INSTANCE.close(context);
		}

	}
	public boolean IsBusy() {
		return this.busy;
	}

	/**
	 * 检测指定服务的网络状况，如果为null 将检测全部服务
	 * 
	 * @param servers
	 */
	public synchronized void checkNetwork(List servers) {
		// Null means probe the shared list; an empty list returns at once without starting
		// threads.
		if (servers == null)
			servers = this.servers;

		if(servers == null || servers.size() == 0) return;
		long timespan = System.currentTimeMillis();
		ReaderServerInfo[] list = null;
		// Copies to an array under the list lock so probe threads work on a snapshot while the
		// list may change.
		synchronized (servers) {
			list = (ReaderServerInfo[]) servers.toArray(new ReaderServerInfo[servers
					.size()]);
		}

		// Counts finished probes up to list.length; the wait below loops until isFinished reports
		// all done.
		CompletionCounter checkServerTaskFinished = new CompletionCounter(this,
				0, list.length);

		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				final ReaderServerInfo readerServerInfo = list[i];
				final CompletionCounter counter = checkServerTaskFinished;

				new Thread() {
					public void run() {
						try {
							Thread.currentThread().setName(
									"checkServerNetWork");

							int priority = checkServerNetWork(readerServerInfo, 5);
							// A failed probe returns -1, stored as Integer.MAX_VALUE so the server
							// sorts last and fastServer treats it as unusable.
							readerServerInfo.priority(priority < 0 ? Integer.MAX_VALUE : priority);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// In finally so every thread counts itself done even when the probe
							// throws.
							counter.countFinished();
						}

					}
				}.start();

			}
		}

		// 等所有检测线程结束
		try {
			synchronized (checkServerTaskFinished) {
				while (!checkServerTaskFinished.isFinished()) {
					checkServerTaskFinished.wait();
				}
			}
		} catch (Exception e) {
			Logger2.error(TAG, e.getMessage());
		}

		// 检测完之后，根据优先级重新排序
		synchronized (servers) {
			// Sorts the list that was passed in; from getService that is the fresh local list,
			// before it replaces the shared one.
			Collections.sort(servers, comparator);
		}
		
		if(list != null) {
			for(ReaderServerInfo info : list) {
				Logger2.info(TAG, "检测结果：" + info.host() + ":" + info.port() + "\t" + info.priority());
				ToastHelper.show("检测结果：" + info.host() + ":" + info.port() + "\t" + info.priority());
			}
		}

		Logger2.info(TAG, "检测完毕,共" + servers.size() + "个服务器,耗时："
				+ (System.currentTimeMillis() - timespan) + "毫秒");
	}

	/**
	 * Returns immediately; the probe runs on a background thread and stores the raw result,
	 * including -1 on failure, as the preferred server's priority.
	 */
	public synchronized void checkPreferServerNetwork() {
		new Thread() {
			public void run() {
				try {
					Thread.currentThread().setName("checkPreferServerNetwork");

					ReaderServerInfo preferServer = managerInfo
							.preferServer();

					if (preferServer == null)
						return;
					int priority = checkServerNetWork(preferServer, 5);
					preferServer.priority(priority);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

	}

	/**
	 * 检测某一个服务的网络
	 * 
	 * @param server
	 * @param timesToTertry
	 * @return 返回平均延迟
	 */
	public int checkServerNetWork(ReaderServerInfo server, int timesToTertry) {
		
		// Any exception on any attempt discards the partial total and yields -1.
		try {
		// Zero or negative counts fall back to 3 attempts.
		if (timesToTertry <= 0)
			timesToTertry = 3;
		DataPacket packet = new DataPacket();
		packet.put("SEND_TIME", Long.valueOf(new Date().getTime()));
		String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZ";
		packet.put("TXT", s);

		packet.setCommand((byte) 0x06);
		int totalLost = 0;

		// Each attempt opens a new socket to the management port, so connection setup is part of
		// the measured time.
		for (int i = 0; i < timesToTertry; ++i) {

			Socket socket = null;
			ProtocolConnection connect = null;
			try {
				socket = new Socket();
				socket.setTcpNoDelay(true);
				socket.setReceiveBufferSize(512);
				socket.setSendBufferSize(512);
				socket.setSoTimeout(1000 * 10);
				socket.setTrafficClass(0x02 | 0x10);

				socket.connect(new InetSocketAddress(server.host(), server
						.mport()), 1000 * 5);

				connect = ProtocolConnection.open(socket, null, null);

				// Timing starts after connect and open, covering only one send and its reply.
				long now = System.currentTimeMillis();

				connect.send(packet);
				connect.receive();

				totalLost = (int) (totalLost + (System.currentTimeMillis() - now));

				// Pauses 200 ms between attempts but not after the last one.
				if (i < timesToTertry - 1)

					Thread.sleep(200);

			} finally {
				if (connect != null)
					connect.close(false);
			}

		}

		// Integer average of the measured times, e.g. 5 attempts taking 40, 60, 50, 50 and 50 ms
		// total 250 and return 50.
		return (int) (totalLost / timesToTertry);

		} catch (Exception e) {
			Logger2.error(TAG, e.getMessage());
			return -1;

		}

	}

	/**
	 * Writes the empty string, which makes loadFromCache report no cache.
	 */
	public void clearLocalService() {
		if (context != null) {
		SharedPreferences preferences = context.getSharedPreferences(
				SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
		
		Editor editor = preferences.edit();
		editor.putString("SERVER", "");
		editor.commit();
		}
	}

	/**
	 * Returns the list head unless the list is empty or the head is marked unreachable, in which
	 * case the preferred server is returned, possibly null.
	 */
	public ReaderServerInfo fastServer() {

		ReaderServerInfo s = null;

		synchronized (servers) {
			if (servers.size() > 0)
				s = (ReaderServerInfo) servers.get(0);
		}

		if (s == null || s.priority() == Integer.MAX_VALUE) {
			Logger2.info(TAG, "由于没有可用的后台服务，或者后台服务延迟超过200毫秒，使用默认的服务"
					+ managerInfo.preferServer());

			return managerInfo.preferServer();

		} else {
			Logger2.info(TAG, "使用服务 " + s);

			return s;
		}

	}

	/**
	 * Tries the preferred server first, then the list head, then the preferred server again as a
	 * fallback.
	 */
	public ReaderServerInfo fastServerUicom() {

		// 如果有固定服务器，则首先使用
		if (this.managerInfo != null) {
			ReaderServerInfo server = this.managerInfo.preferServer();
			if (server != null) {
				// Priority 0 returns the preferred server at once and starts a background probe to
				// give it a real value.
				if (server.priority() == 0) {

					this.checkPreferServerNetwork();

					return server;

				} else if (server.priority() != Integer.MAX_VALUE) {
					// Delays up to 200 return the preferred server; above 200 a new probe starts
					// and the list is tried instead.
					if (server.priority() <= 200) {
						return server;
					} else if (server.priority() > 200) {
						this.checkPreferServerNetwork();
					}
				}

			}
		}

		ReaderServerInfo s = null;

		if (this.servers != null && this.servers.size() > 0) {
			s = (ReaderServerInfo) this.servers.get(0);

			// A timed-out head is discarded and both timestamps reset, then lock is notified.
			if (s.priority() == Integer.MAX_VALUE) {
				s = null;
				Logger2.info(TAG, "从服务器列表中获取,服务器连接超时");
				ToastHelper.show("从服务器列表中获取,服务器连接超时");

				this.lastCheckTime = 0;
				this.lastUpdateTime = 0;
				synchronized (lock) {
					lock.notify();
				}
			} else if (s.priority() > 200) {
				this.lastUpdateTime = 0;
				synchronized (lock) {
					lock.notify();
				}

				Logger2.info(TAG, "从服务器列表中获取");
				ToastHelper.show("从服务器列表中获取");

			} else {
				Logger2.info(TAG, "从服务器列表中获取");
				ToastHelper.show("从服务器列表中获取");
			}
		}

		// Falls back to the preferred server when nothing usable was found or the chosen entry has
		// no host.
		if ((s == null && this.managerInfo.preferServer() != null)
				|| (s != null && (s.host() == null || "".equals(s.host())))) {

			Logger2.info(TAG, "从默认配置中获取");
			ToastHelper.show("从默认配置中获取");
			s = this.managerInfo.preferServer();
		}

		if (s != null) {
			Logger2.info(TAG, s.host() + ":" + s.port() + "-" + s.priority());
			ToastHelper.show(s.host() + ":" + s.port() + "-" + s.priority());

		}

		return s;

	}

	public ManagerInfo getManagerInfo() {
		return this.managerInfo;
	}

	/**
	 * Falls back to 0 when no context is set, nothing is stored, or reading fails.
	 */
	public int getServerIndex() {
		try {

			int index = 0;
			if (context != null) {
				SharedPreferences preferences = context.getSharedPreferences(
						SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);

				index = preferences.getInt("SERVER_INDEX", 0);
			}

			return index;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	// 更新reader server list
	/**
	 * 
	 * @return 0为成功，-1为连接管控系统失败，-2为验证失败，-3为无可用服务 保存在本地缓存中。
	 */
	public synchronized int getService() {
		// Fetches without probing, so new entries keep whatever priority ReaderServerInfo starts
		// with.
		return this.getService(false);
	}

	/**
	 * 
	 * @param refreshNetWork
	 *            是否获取的列表需要根据网路状态进行排序
	 */
	public synchronized int getService(boolean refreshNetWork) {

		// Return codes: 0 list received, -1 no ManagerInfo, bad reply or connection failure, -2
		// rejected, -3 manager returned no services.
		if (managerInfo == null)
			return -1;

		List servers = new ArrayList();
		try {
			DataPacket packet = new DataPacket();

			String deviceSn = "";
			// A missing or empty serial is replaced by a fixed placeholder before sending.
			if (managerInfo.deviceSn() == null
					|| "".equals(managerInfo.deviceSn())) {
				deviceSn = "FFFFFFFFFF";
			} else {
				deviceSn = managerInfo.deviceSn();
			}
			packet.put("ACCESS_ACCOUNT", managerInfo.accessAccount())
					.put("ACCESS_PASSWORD", managerInfo.accessPassword())
					.put("DEVICE_SN", deviceSn)
					.put("DEVICE_CONNECT_METHOD", managerInfo.connectMethod())
					.put("BUSINESS_DATA", managerInfo.datas())
					.put("TERMINAL", Build.MANUFACTURER + " " + Build.MODEL)
					.put("TERMINAL_VERSION",
							Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE)
					.put("DRIVER_VERSION", managerInfo.driverVersion())
					.put("APP_ID", managerInfo.appid());

			// Command 0x02 requests the service list from the manager host.
			packet.setCommand((byte) 0x02);

			Logger2.info(TAG, "正在连接后台服务器 " + managerInfo.host() + ":"
					+ managerInfo.port());
			ToastHelper.show("正在连接后台服务器 " + managerInfo.host()
					+ ":" + managerInfo.port());

			// 在获取列表的时候，设备不管是否繁忙，都获取列表
			Packet packets = send(packet, managerInfo.host(),
					managerInfo.port());

			if (packets instanceof DataPacket) {
				DataPacket r = (DataPacket) packets;

				// A non-zero result code counts as an authentication failure and leaves the
				// current list and cache untouched.
				if (r.getResultCode().intValue() != 0) {
					Logger2.info(TAG, "认证失败 ");
					return -2;
				}

				// Each record supplies IP, PORT and MANAGE_PORT; a missing port would throw and
				// end in the -1 branch.
				RecordList serviceRecordList = (RecordList) r
						.get("SERVICES");

				for (int i = 0; i < serviceRecordList.size(); ++i) {
					Record serviceRecord = serviceRecordList.getRecord(i);
					ReaderServerInfo info = new ReaderServerInfo()
							.host(serviceRecord.getString("IP"))
							.port(serviceRecord.getInteger("PORT").intValue())
							.mport(serviceRecord.getInteger("MANAGE_PORT").intValue());

					servers.add(info);
				}

			} else {
				Logger2.info(TAG, "返回数据格式不正确 ");

				return -1;
			}

			// 更新好列表之后，做个检测
			if (refreshNetWork) {
				// Runs synchronously and sorts the local list before it is published.
				this.checkNetwork(servers);
			}
			// An empty reply installs the preferred servers instead, yet the method still returns
			// -3.
			synchronized (this.servers) {
				this.servers.clear();
				this.servers.addAll((servers.size() == 0 ? managerInfo
						.preferServers() : servers));
			}

			Logger2.info(TAG, "获取列表成功 :" + this.servers.size());
			ToastHelper.show("获取列表成功 :" + this.servers.size());

			saveToCache();

			return servers.size() == 0 ? -3 : 0;

		} catch (ProtocolException e) {
			// Raised by send when the reply command is -2.
			Logger2.info(TAG, "认证失败 ");
			ToastHelper.show("认证失败");
			Logger2.error(TAG, e.getMessage());
			return -2;

		} catch (Exception e) {

			// Covers connect failures, timeouts and malformed records.
			Logger2.info(TAG, "连接管控系统失败");
			ToastHelper.show("连接管控系统失败");
			Logger2.error(TAG, e.getMessage());

			return -1;
		}

	}

	public ReaderManagerService intManagerAccess(String account,
			String password) {

		managerInfo.accessAccount(account).accessPassword(password);

		return this;
	}

	public ReaderManagerService intManagerHost(String host, int port) {

		managerInfo.host(host).port(port);
		return this;
	}

	/**
	 * Unregistering a receiver that was never registered throws IllegalArgumentException, logged
	 * here instead of printed.
	 */
	public void quit() {
		try {
			this.stopped = true;

			if (context != null)
				context.unregisterReceiver(receiver);

			synchronized (lock) {
				lock.notify();
			}
		} catch (IllegalArgumentException e) {

			Logger2.info(TAG, "Receiver not registered");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Persisted with commit, so the write finishes before the method returns.
	 */
	public void saveServerIndex(int index) {
		if (context != null) {
			Logger2.debug(TAG, index + "");
			SharedPreferences preferences = context.getSharedPreferences(
					SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);

			Editor editor = preferences.edit();

			editor.putInt("SERVER_INDEX", index);
			editor.commit();
		}
	}

	/**
	 * The preferred server is never demoted; any other server goes to the back only when reported
	 * at index 0, and the list is re-sorted in every case.
	 */
	public void serverError(ReaderServerInfo currentServer, int index) {
		if (currentServer == null)
			return;

		// 如果是默认固定的服务器，不进行修改
		if (currentServer.equals(managerInfo.preferServer())) {
			return;
		}

		synchronized (servers) {
			if (index == 0) {
				currentServer.priority(Integer.MAX_VALUE);
			}
			Collections.sort(servers, comparator);
		}
	}

	public List servers() {
		return servers;
	}

	public ReaderManagerService setCheckServiceSpan(long timespan) {
		// Spans under 5000 ms are ignored, e.g. 3000 keeps the 30-minute default.
		if (timespan < 1000 * 5)
			return this;
		this.checkServiceSpan = timespan;

		return this;
	}

	public void setIsBusy(boolean b) {
		this.busy = b;
	}

	public ReaderManagerService setManagerInfo(ManagerInfo managerInfo) {
		this.managerInfo = managerInfo;

		return this;
	}

	/**
	 * Replaces the list object itself, so later synchronization happens on the new list.
	 */
	public void setServers(List servers) {
		this.servers = servers;
	}

	public synchronized void start() {
	}
	
	// 上传文件
	@SuppressLint("SimpleDateFormat")
	public int upload(File file) {

		// Returns 0 on success, -1 without ManagerInfo, -2 if the socket cannot connect, -3 on any
		// other error, -4 if the server refuses, -5 if it reports a failed receive.
		if(managerInfo == null) return -1;
		
		Socket s = null;
		DataOutputStream dos = null;
		DataInputStream dis = null;

		FileInputStream fis = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");

		String terminal_id = "";
		if (context != null) {
			terminal_id = DeviceUtil.getTerminalId(context);
		}
		try {
			DataPacket packet = new DataPacket();

			packet.put("ACCESS_ACCOUNT",
					managerInfo.accessAccount())
					.put("ACCESS_PASSWORD",
							managerInfo.accessPassword())
					.put("FILE_NAME", file.getName())
					.put("FILE_SIZE", file.length())
					.put("FILE_DATE", simpleDateFormat.format(new Date()))
					.put("TERMINAL_ID", terminal_id == null ? "" : terminal_id)
					.put("TERMINAL_TYPE", "Android");

			packet.setCommand((byte) 0x32);
			packet.setFlag((byte) 0x00);

			// Plain socket without connect or read timeout, unlike send and the probes.
			try {
				s = new Socket(managerInfo.host(),
						managerInfo.port());
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
			dos = new DataOutputStream(s.getOutputStream());
			dis = new DataInputStream(s.getInputStream());

			ProtocolConnection connection = ProtocolConnection.wrap(dis,
					dos);

			connection.send(packet);

			Packet r = connection.receive();

			// State 0 means the server accepted the header; the raw file bytes then follow on the
			// same stream without packet framing.
			if (r.getState() == 0) {
				ToastHelper.show("认证成功，服务端准备接受文件传输");
				fis = new FileInputStream(file);
				byte[] buf = new byte[1024];
				// 开始传文件
				while (true) {
					int read = -1;
					read = fis.read(buf);
					if (read == -1) {
						break;
					}
					dos.write(buf, 0, read);
				}

				dos.flush();
				
				// A second reply confirms the server received the whole file.
				r = connection.receive();
				if (r.getState() == 0) {
					ToastHelper.show("服务端文件接收成功");
				} else {
					ToastHelper.show("服务端文件接收失败");
					return -5;
				}
				
				return 0;
			} else {
				ToastHelper.show("认证失败，服务端不允许进行文件传输");
				return -4;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -3;
		} finally {
			// Streams are closed only when the socket opened, because they exist only after that
			// point.
			try {
				if (s != null) {
					dos.close();
					dis.close();
					s.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (fis != null) fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Like setCheckServiceSpan, spans under 5000 ms leave the one-day default in place.
	 */
	public ReaderManagerService setUpdateListSpan(long timespan) {
		if (timespan < 1000 * 5)
			return this;
		this.updateListSpan = timespan;
		return this;
	}

}
