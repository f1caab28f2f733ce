/*
 * Drives one Bluetooth identity-card reader and the network decode servers behind it. A caller
 * opens a link with openSession and then calls connectWithTimeout. That method runs readWithRetry
 * on a worker thread: it authenticates online, then starts ReaderTransThread attempts against each
 * configured server in turn, with fallback servers at the end. handleResponse turns a server reply
 * into an IdentityCardZ and hands it to ReadCallback. The driver's threads share session,
 * cancelled, hasResponse, cachedResponse and netDelay. Every reader command calls checkReady
 * first, so openSession must come before any of them.
 */
package com.renletro.reader;

import android.util.Base64;

import com.renletro.bluetooth.Reader;
import com.renletro.bytes.ByteUtils;
import com.renletro.codec.HexUtils;
import com.renletro.codec.IdCardParser;
import com.renletro.codec.KeyCipher;
import com.renletro.icardreader.model.IdentityCardMSG;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.packet.Packet;
import com.renletro.protocol.PacketCodec;
import com.renletro.text.ByteStringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderDriver
{
	final static UUID serviceUuid = UUID.fromString("");
	
	public int readyState = 3;
	ReadCallback readerListener;
	StateListener stateListener;
	private IdentityCardMSG identityMsg;
	
	/**
	 * The current reader link, null until openSession runs. openSession replaces it with a fresh
	 * object each time, and closeSession disconnects it but leaves the reference in place.
	 */
	private BluetoothReader session = null;
	private IDecodeIDServerListener serverListener;
	
	/**
	 * runConnectAttempt waits on this monitor after starting a ReaderTransThread. Nothing in this
	 * class notifies it; the started thread is given a reference to this driver.
	 */
	Object threadLock = new Object();
	/**
	 * readWithRetry blocks here, with no timeout, while managerService is null.
	 */
	private Object serverLock = new Object();
	
	/**
	 * Set to -1 when a connect starts, then overwritten after each attempt with the thread's
	 * getDeadline value, and reported through onNetDelayChange.
	 */
	long netDelay = 0;
	private String pin = "";
	public String errorMessage = "";
	/**
	 * Starts at -7, the same value connectWithTimeout reports when its worker never finishes.
	 */
	private int lastResult = -7;
	
	/**
	 * Set by checkReaderReady; closeSession uses it to choose between the empty reader command and
	 * a status query.
	 */
	boolean hasResponse = false;

	/**
	 * A separate Reader instance whose only use here is receiving keys through setKey.
	 */
	Reader bluetoothReader = new Reader();
	private RetryPolicy retryPolicy;
	
	/**
	 * initManager runs first, so the listener sees states 0 and 4 before the hex key from
	 * managerInfo is parsed into key.
	 */
	public ReaderDriver(String pin, ReadCallback readerListener,
			StateListener stateListener, RetryPolicy retryPolicy,
			ManagerInfo managerInfo) {
		this.pin = pin;
		this.readerListener = readerListener;
		this.stateListener = stateListener;
		this.retryPolicy = retryPolicy;
		this.managerInfo = managerInfo;
		initManager();
		key = HexUtils.fromHex(managerInfo.key());
	}
	
	ManagerInfo managerInfo;
	ReaderManagerService managerService;
	
	/**
	 * Formats the current time with the default locale; initSecureChannel appends the result to
	 * key C.
	 */
	static public String currentDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("", Locale.getDefault());
		Date curDate = new Date();
		return formatter.format(curDate);
	}
	
	/**
	 * Registers managerInfo with the shared ReaderManagerService and reports state 0 and then
	 * state 4 to the listener, when there is one.
	 */
	private void initManager()
	{
		managerService = ReaderManagerService.getManager().setManagerInfo(managerInfo);
		if(stateListener != null) {
			stateListener.stateChanged(0);
			stateListener.stateChanged(4);
		}
	}

	/**
	 * Returns -1 when no session exists. Otherwise it runs one attempt on a new ReaderTransThread
	 * and blocks until notified. The finally block always interrupts the thread, copies its
	 * deadline into netDelay and returns its result code, so any Throwable raised here is dropped.
	 */
	private int runConnectAttempt(ReaderServerClient client)
	{
		if (session == null) return -1;
		
		ReaderTransThread transthread = new ReaderTransThread(this,
				session, client);
		try {
			try {
				// The thread is started while threadLock is held, so it cannot take the lock and
				// notify before wait() has released it; otherwise the wakeup could be lost.
				synchronized (threadLock) {
					transthread.start();
					threadLock.wait();
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		} finally {
			
			transthread.interrupt();
			netDelay = transthread.getDeadline();
			return transthread.getResultCode();
		}
	}
	
	/**
	 * Set true by closeSession and reset at the start of each read; readWithRetry stops retrying
	 * once it sees it true.
	 */
	boolean cancelled;
	/**
	 * Result codes: -1 when the reader is not ready, -10 when there is no manager or no server
	 * list, -5 when interrupted, and -11 when authentication fails. Otherwise it returns the last
	 * attempt's code, where 0 means success. Every exit passes through the finally block, which
	 * closes the Bluetooth session.
	 */
	final int readWithRetry() {
		// A new random id is made for every read and stored as the sign random before any server
		// is contacted.
		GuidUtils.getInstance().newRandom();
		String randomStr = GuidUtils.getInstance().getCurrentId();
		managerInfo.setSignRandom(randomStr);
		managerInfo.setConnectMethod(1);
		try {
			checkReady();
			// For one access account the packet codec keys are set up before any server traffic.
			if (managerInfo.accessAccount().equals("unicom_china")) {
				initSecureChannel();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			AppLog.error("BTReaderDriver", e1.getMessage());
			Log2.log(e1.getMessage());
			return -1;
		}
		ReaderServerClient mSeverClient = new ReaderServerClient(stateListener);
		try {
			
			synchronized(serverLock) {
				if (managerService == null) {
					serverLock.wait();
				}
			}
			if (managerService == null)
				return -10;
			
			// Server attempts run only when online authentication returns 0; any other value is
			// logged and falls through to -11.
			int auth_result = AuthClient.INSTANCE.authenticateOnline(managerInfo);
			if (auth_result == 0)
			{
				
				List<ReaderServerInfo> serverInfoList = managerInfo.theSetServer();
				if (serverInfoList == null || serverInfoList.size() == 0) return -10;
				int currentServerIndex = managerService.getServerIndex();
				// The server before the saved one, wrapping around. For example, with 3 servers
				// and a saved index of 0 it is 2, and with a saved index of 1 it is 0, so the
				// rotation visits each server once before stopping.
				int lastServerIndex = currentServerIndex > 0 ? currentServerIndex - 1 : serverInfoList.size() - 1;
				
				// retryCount counts attempts on the current server and tries counts all attempts;
				// isFirst lets -8 end the read only on the very first attempt.
				int isFirst = 1, retryCount = 0, tries = 0;
				cancelled = false;
				while(true) {
					// The first pass uses the saved index. After maxRetries attempts the loop
					// moves to the next server, wrapping at the end. With 3 servers, a saved index
					// of 1 and maxRetries 2, servers 1, 2 and 0 each get two tries, and then the
					// loop stops.
					if (tries == 0)
						mSeverClient.setServerInfo(serverInfoList.get(currentServerIndex));
					else if (retryCount >= maxRetries) {
						if (currentServerIndex == lastServerIndex)
							break;
						
						currentServerIndex ++;
						if (currentServerIndex >= serverInfoList.size())
							currentServerIndex = 0;
						
						Log2.log(mSeverClient.getServerInfo()+"] 已经连续 2 次失败，切换到下一个服务器");
						AppLog.log("BTReaderDriver", mSeverClient.getServerInfo()+"] 已经连续 2 次失败，切换到下一个服务器");
						mSeverClient.setServerInfo(serverInfoList.get(currentServerIndex % serverInfoList.size()));
						retryCount = 0;
					}
					
					// A 50 ms pause before every attempt, including the first.
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {}
					
					Log2.log(mSeverClient.getServerInfo()+"");
					tries ++;
					Log2.log(tries+"");
					
					// Reports the host, the port and the 1-based attempt number on that server.
					if(serverListener != null)
						serverListener.getThisServer(mSeverClient.getServerInfo().host(), mSeverClient.getServerInfo().port(), 1 + retryCount);
					
					lastResult = runConnectAttempt(mSeverClient);
					
					retryCount ++;
					AppLog.log("BTReaderDriver", "tryCountPServ:" + retryCount);
					
					// The && binds tighter than ||, so -8 returns only on the first attempt, while
					// -10, -11 and any positive code return at once. An -8 on the second attempt
					// keeps the loop going.
					if (isFirst != 0 && lastResult == -8
							|| lastResult == -10
							|| lastResult == -11
							|| lastResult > 0)
						return lastResult;
					
					// On success the server index is saved, so the next read starts with the
					// server that worked.
					if (lastResult == 0) {
						managerService.saveServerIndex(currentServerIndex);
						return lastResult;
					}
					
					// Without a RetryPolicy only one attempt is made; tryAgain receives the number
					// of the attempt that would come next.
					if (retryPolicy == null) break;
					if (!retryPolicy.tryAgain(tries + 1) || cancelled) break;
					isFirst = 0;
				}
				
				// all regular servers failed: fall back to the preferred servers
				if (!managerInfo.accessAccount().equals("china_telecom") && managerService.getManagerInfo().host() != null
						&& !managerService.getManagerInfo().host().equals(""))
				{
					// The preferred servers are tried once each, in order, stopping at the first
					// 0. This is skipped for one access account and when the manager host is
					// empty; early returns from the loop never get here.
					List<ReaderServerInfo> server = new ArrayList<ReaderServerInfo>(managerService.getManagerInfo().preferServers());
					for (int i = 0; i < server.size(); i++) {
						mSeverClient.setServerInfo(server.get(i));
						lastResult = runConnectAttempt(mSeverClient);
						if (lastResult == 0)
							break;
					}
				}
				
				return lastResult;
			}
			else {
				AppLog.error("BTReaderDriver", "reqAuth : " + auth_result);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			AppLog.error("BTReaderDriver", e.getMessage());
			Log2.log(e.getMessage());
			return -5;
		}
		finally {
			// Runs on every return path, so each read ends the Bluetooth session and sets
			// cancelled; the caller must call openSession before reading again.
			closeSession();
			mSeverClient.disconnect();
		}
		// Reached only when authentication returned non-zero.
		return -11;
	}
	
	/**
	 * State 3 counts as ready. A null session throws IOException, while a non-null session in
	 * another state is only logged and the caller goes on.
	 */
	private void checkReady() throws IOException {
		if (session != null && session.getState() == 3)
			return;
		if (session == null) {
			Log2.log("reader null");
			throw new IOException("");
		} else 
			Log2.log("reader state: "+session.getState());
	}

	/**
	 * Fills the static PacketCodec settings. Key A is the card number, key B is the PIN, and key C
	 * is "06", the card number and the current date. Any Throwable is swallowed, so a failure can
	 * leave the codec only partly set.
	 */
	private void initSecureChannel() {
		try {
			PacketCodec.setOpcode((byte)1);
			PacketCodec.setFlag((byte)1);
			PacketCodec.setLevel((byte)0);
			PacketCodec.setCount((byte)1);
			PacketCodec.setCode((byte)6);
			String cardsn = readCardNumber();
			PacketCodec.setKeyA(HexUtils.fromHex(cardsn));
			// An odd-length PIN gets a trailing "0" so the hex digits pair into whole bytes; for
			// example "12345" becomes "123450", which is 3 bytes.
			String cpin = pin.length() % 2 !=0 ? pin + "0" : pin;
			PacketCodec.setKeyB(HexUtils.fromHex(cpin));
			PacketCodec.setKeyC(HexUtils.fromHex("06"+cardsn+currentDate()));
		} catch(Throwable e) {e.printStackTrace();}
	}

	/**
	 * Blocks for at most msec while a worker thread does the read, and returns its code, or -7 if
	 * it did not finish in time. A msec of 0 means wait without limit, as with Object.wait. The
	 * manager is marked busy for the duration.
	 */
	public int connectWithTimeout(long msec) throws IOException {
		errorMessage = "";
		cancelled = false;
		ReaderManagerService.getManager().setIsBusy(true);
		final Object connectLock = new Object();
		final int[] connectResult = new int[] { -7, 0 };
		// The wait starts inside this synchronized block, so the worker's notify under connectLock
		// cannot come before it.
		synchronized (connectLock) {
			netDelay = -1;
			new Thread() {
				@Override
				public void run() {
					try {
						
						// For one access account, the card serial is exchanged with the first
						// configured server, and the reply becomes the Reader key before the
						// normal read.
						if (managerInfo.accessAccount() != null
								&& managerInfo.accessAccount().equals(
										"china_telecom")) {
							byte[] id = readCardSerial();
							if (id != null && id.length > 0) {
								ReaderServerInfo info = managerInfo
										.theSetServer().get(0);
								byte[] send = exchangeWithServer(id,
										info.host(), info.port());
								setKey(send);
							}
						}
						connectResult[0] = readWithRetry();
						AppLog.debug("BTReaderDriver", "" + connectResult[0]);
						// Reports netDelay, which stays at -1 when no attempt ran.
						readerListener.onNetDelayChange(netDelay);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						synchronized (connectLock) {
							closeSession();
							connectLock.notify();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			
			try {
				connectLock.wait(msec);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Runs after a notify, a timeout or an interrupt. On a timeout it closes the
				// session and sets cancelled, which ends the worker's retry loop at its next
				// check.
				closeSession();
			}
		}
		
		ReaderManagerService.getManager().setIsBusy(false);
		return connectResult[0];
	}

	/**
	 * Any previous session is disconnected, with errors ignored. A new BluetoothReader sharing
	 * stateListener always replaces it, and its connect result is returned.
	 */
	public int openSession(String mac) {
		BluetoothReader oldSession = session;
		BluetoothReader newSession;
		if (oldSession == null)
			newSession = new BluetoothReader(stateListener);
		else {
			try {
				oldSession.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			newSession = new BluetoothReader(stateListener);
		}
		session = newSession;
		
		return session.connect(mac);
	}
	
	/**
	 * If not yet cancelled, sends one final command: the empty reader command when the reader has
	 * answered before, otherwise a status query. It then disconnects. Because cancelled is set
	 * afterwards, later calls only disconnect.
	 */
	public void closeSession() {
		try {
			if (session != null) {
				if (!cancelled) {
					if (hasResponse)
						session.send_cmd_to_reader(new byte[]{});
					else
						session.sendStatusQuery();
					AppLog.log("BTReaderDriver", "");
				}
				session.disconnect();
			}
			cancelled = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setServerListener(IDecodeIDServerListener listener) {
		this.serverListener = listener;
	}
	
	/**
	 * One TCP request and reply, with a 4 s connect timeout and a 7 s read timeout. It returns the
	 * parsed packet's data, or null on any IOException; streams and socket are closed in every
	 * case.
	 */
	final byte[] exchangeWithServer(byte[] data, String destAddr, int destPort) 
	{
		
		String flag = "flag:" + HexUtils.toHex(data, 0, 0, data.length );
		AppLog.log("BTReaderDriver", flag);
		Socket httpSocket = null;
		DataOutputStream output = null;
		DataInputStream input = null;
		try {
			httpSocket = new Socket();
			
			httpSocket.setTrafficClass(0x12);
			httpSocket.setReceiveBufferSize(64);
			httpSocket.setSendBufferSize(64);
			httpSocket.setTcpNoDelay(true);
			httpSocket.setSoTimeout(7000);
			httpSocket.bind(null);
			
			httpSocket.connect(new InetSocketAddress(destAddr, destPort), 4000);
			AppLog.log("BTReaderDriver", destAddr+":"+destPort);
			output = new DataOutputStream(httpSocket.getOutputStream());
			output.write(data, 0, data.length);
			output.flush();

			input = new DataInputStream(httpSocket.getInputStream());
			if (input == null) throw new IOException("无法获取输入流"); 
				byte[] opcode = new byte[2];
				input.readFully(opcode);
				byte[] lenbytes = new byte[2];
				input.readFully(lenbytes);
				// The length covers code, subCode and payload. For example, 10 means an 8-byte
				// payload, so 4 + 10 + 1 = 15 bytes are read in all. Values below 2 are rejected
				// because the payload array size would be negative.
				int length = ByteUtils.bytesToInt(false, 0, 2, lenbytes);
				if (length < 2 || length > 0xFFFF)
					throw new IOException("invalid length: " + length);
				byte code = input.readByte();
				byte subCode = input.readByte();
				byte[] payload = new byte[length - 2];
				input.readFully(payload);
				byte checksum = input.readByte();
				
				// The opcode goes into the packet's args and the trailing byte into its length
				// field.
				Packet packet = new Packet().setCommand(code).setSubCommand(subCode)
				.setArgs(opcode).setLength(checksum).setPayload(payload);
				
				return packet.getData();
		}catch(SocketException so) {
			so.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
				if (httpSocket != null)
					httpSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Sends data as the payload of command 18. A missing reply or a non-zero status throws.
	 */
	public byte[] transmitCard(byte[] data) throws IOException
	{
		checkReady();
		Packet send = new Packet().setCommand((byte) 18)
				.setSubCommand((byte) 0).setPayload(data);
		Packet packet = session.sendAndWait(send);
		if (packet == null || packet.getStatus() != 0) {
			throw new IOException("TransmitCard失败");
		}
		return packet.getData();
	}

	/**
	 * Command 40. The first 10 reply bytes are copied to positions 6 to 15 of a 16-byte array, so
	 * the 32-character hex result starts with 12 zero digits. A reply shorter than 10 bytes makes
	 * the copy throw.
	 */
	public String readCardNumber() throws IOException
	{
		checkReady();
		Packet packet = session.sendAndWait(new Packet()
				.setCommand((byte) 40).setSubCommand((byte) 0)
				.setLength((byte) 40));
		if (packet == null)
			return null;
		byte[] data = packet.getData();
		byte[] cardNum = new byte[16];
		System.arraycopy(data, 0, cardNum, 6, 10);
		String id = HexUtils.toHex(cardNum, 0, 0, cardNum.length);
		return id;
	}
	
	/**
	 * Parsed from managerInfo.key() in the constructor and parsed again in handleResponse before
	 * each decrypt.
	 */
	private byte[] key;
	
	/**
	 * Goes to the Reader instance only; the key field above is not changed.
	 */
	public void setKey(byte[] keyData) {
		bluetoothReader.setKey(keyData);
	}

	/**
	 * Sends the same command 40 as readCardNumber but reads the reply as text. Character 0 is
	 * kept, characters 1 to 3 are read as hex and written as decimal, character 4 is kept, and
	 * character 5 is read as a hex digit. The rest is read as hex and written as decimal padded to
	 * 5 digits. For example, "A01FB2003A" gives "A31B200058". Any parse failure returns "".
	 */
	public String readDeviceId() throws IOException
	{
		checkReady();
		Packet packet = session.sendAndWait(new Packet().setCommand((byte) 40)
				.setSubCommand((byte) 0).setLength((byte) 40));
		if (packet == null)
			return null;
		String DevceID = "";
		byte[] cardNum = packet.getData();
		String ids = new String(cardNum);
		StringBuffer id = new StringBuffer("");
		try{
			id.append(ids.charAt(0))
					.append(String.valueOf(Integer.parseInt(ids.substring(1, 4), 16) ))
					.append(String.valueOf(ids.charAt(4)))
					.append(String.valueOf(Integer.parseInt(String.valueOf(ids.charAt(5)), 16)));
			String num = String.valueOf(Integer.parseInt(ids.substring(6, ids.length()), 16));
			while (num.length() < 5) {
				num = "0" + num;
			}
			id.append(num);
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}
		DevceID = DevceID +""+ id.toString();
		return DevceID;
	}

	/**
	 * Command 38. The reply data is decoded with the default charset; a missing reply gives null
	 * and a reply with no data gives "".
	 */
	public String readText() throws IOException
	{
		checkReady();
		Packet packet = session.sendAndWait(new Packet()
				.setCommand((byte) 38).setSubCommand((byte) 0)
				.setLength((byte) 38));
		if (packet == null)
			return null;
		String text = "";
		byte[] data = packet.getData();
		if (data != null) {
			text = new String(data);
		}
		return text;
	}

	/**
	 * Command 17. A failure logs the raw reply in hex, or a note that the reply was empty, and
	 * then throws.
	 */
	public byte[] powerOn() throws IOException
	{
		checkReady();
		Packet packet = session.sendAndWait(new Packet()
				.setCommand((byte) 17).setSubCommand((byte) 0)
				.setLength((byte) 17));
		if (packet == null || packet.getStatus() != 0) {
			String flag;
			if (packet != null) {
				AppLog.log("BTReaderDriver", ""+HexUtils.toHex(packet.getRaw(), 0, 0, packet.getRaw().length ));
				flag = ""+HexUtils.toHex(packet.getRaw(), 0, 0, packet.getRaw().length );
			} else {
				AppLog.log("BTReaderDriver", "上电返回为空 ");
				flag = "上电返回为空 ";
			}
			Log2.log(flag);
			throw new IOException("");
		}
		
		return packet.getData();
	}

	/**
	 * Command 19; the reply is not checked.
	 */
	public void powerOff() throws IOException
	{
		checkReady();
		session.sendAndWait(new Packet()
				.setCommand((byte) 19).setSubCommand((byte) 0)
				.setLength((byte) 19));
	}
	
	/**
	 * Command -12. The float at offset 0 is mapped linearly so that 3.4 gives 0 and 4.7 gives 1;
	 * for example, 4.05 gives 0.5. Readings outside that range are not clamped.
	 */
	public double readBattery() throws IOException
	{
		checkReady();
		Packet packet = session.sendAndWait(new Packet()
			.setCommand((byte) -12).setLength((byte) -12));
		if (packet == null || packet.getStatus() != 0) {
			String flag;
			if (packet != null) {
				AppLog.log("BTReaderDriver", ""+HexUtils.toHex(packet.getRaw(), 0, 0, packet.getRaw().length ));
				flag = ""+HexUtils.toHex(packet.getRaw(), 0, 0, packet.getRaw().length );
			} else {
				AppLog.log("BTReaderDriver", "电量返回为空 ");
				flag = "电量返回为空 ";
			}
			Log2.log(flag);
			throw new IOException("");
		}
		
		double voltage = DeviceUtil.readFloat(packet.getData(), 0);
		voltage = (voltage - 3.4) / (4.7 - 3.4);
		return voltage;
	}
	
	/**
	 * Once a reply longer than 2 bytes has been cached, it is reused and the reader is not asked
	 * again. Unlike the other commands, this does not call checkReady.
	 */
	public boolean checkReaderReady() {
		byte[] response;
		if (cachedResponse != null)
			response = cachedResponse;
		else
			response = session.send_cmd_to_reader(new byte[]{});
		if (response == null || response.length <= 2) {
			Log2.log("");
			hasResponse = false;
			return false;
		} else {
			Log2.log("");
			hasResponse = true;
			cachedResponse = response;
			return true;
		}
	}
	/**
	 * Holds bytes 4 to 7 of the reader reply as text, set by readCardSerial.
	 */
	String cardId = "";
	
	/**
	 * Uses the cached reply when there is one. Returns null for a reply of 2 bytes or fewer.
	 * Otherwise bytes 4 to 7 become the payload of a command 11 packet, and its raw bytes are sent
	 * to the server in connectWithTimeout.
	 */
	public byte[] readCardSerial() {
		byte[] response;
		if (cachedResponse != null)
			response = cachedResponse;
		else
			response = session.send_cmd_to_reader(new byte[]{});
		if (response == null || response.length <= 2)
			return null;
		byte[] cardNum = new byte[4];
		System.arraycopy(response, 4, cardNum, 0, cardNum.length);
		cardId = new String(cardNum);
		AppLog.log("BTReaderDriver", cardId);
		return new Packet().setCommand((byte) 11)
				.setPayload(cardNum).setLength((byte) 0).getRaw();
	}
	public byte[] cachedResponse;
	/**
	 * The number of attempts per server before readWithRetry moves to the next one.
	 */
	public int maxRetries = 2;
	public long lastDelay = 0;
	public long lastTimestamp = 0;

	/**
	 * Null until a read builds a signed message; a later read that builds none leaves the old one
	 * here.
	 */
	public IdentityCardMSG getIdentityMsg() {
		return identityMsg;
	}

	private String[] sections = {"","","","","",};

	/**
	 * Command -12 is always decrypted. Other packets are decrypted only when authorise is set and
	 * a key exists; otherwise the data is used as-is. Parsing happens only when a key exists;
	 * without one, the undecoded data goes straight to idInfo.
	 */
	void handleResponse(Packet packet) {
		byte[] decrypted = null;
		if (packet.getCommand() == -12){
			key = HexUtils.fromHex(managerInfo.key());
			KeyCipher keyCipher = new KeyCipher();
			decrypted = keyCipher.decrypt(packet.getData(), key);
		}else if(managerInfo.authorise()&&managerInfo.key()!=null&&!managerInfo.key().equals("")){
			key = HexUtils.fromHex(managerInfo.key());
			KeyCipher keyCipher = new KeyCipher();
			decrypted = keyCipher.decrypt(packet.getData(), key);
		}else {
			decrypted = packet.getData();
		}
		IdentityCardZ identityCardZ = new IdentityCardZ();
		if (managerInfo.key() != null && !managerInfo.key().equals("")) {
				// For this account the decrypted reply is UTF-8 JSON. A JSONException turns into
				// an IllegalStateException for the caller. The 256-byte copy from offset 3 needs
				// at least 259 decrypted bytes.
				if (managerInfo.accessAccount().equals("china_mobile")) {
					byte[] cardIdentityInfo = new byte[256];
					System.arraycopy(decrypted, 3, cardIdentityInfo, 0,
							cardIdentityInfo.length);
					try {
						String str = new String(decrypted, "UTF-8");
						System.out.println(str);

						JSONObject json = new JSONObject(str);
						identityCardZ.originalString = ByteStringUtils.toText(decrypted);
						identityCardZ.originalBytes = cardIdentityInfo;
						identityCardZ.name = json.getString("name");
						identityCardZ.address = json.getString("address");
						identityCardZ.authority = json.getString("authority");
						identityCardZ.birth = json.getString("birth");
						identityCardZ.birthPrim = identityCardZ
								.formatBirth(json.getString("birth"));
						identityCardZ.cardNo = json.getString("cardNo");
						identityCardZ.ethnicity = json.getString("ethnicity");
						identityCardZ.period = json.getString("period");
						// The period text has the form "start-end"; a value without "-" makes
						// timeParts[1] throw.
						String[] timeParts = identityCardZ.period.split("-");
						identityCardZ.periodStart = timeParts[0];
						identityCardZ.periodEnd = timeParts[1];
						identityCardZ.periodPrim = identityCardZ.formatPeriod(
								identityCardZ.periodStart,
								identityCardZ.periodEnd);
						identityCardZ.sex = json.getString("");
						// birth and period are replaced by their formatted forms only after the
						// raw values have been used.
						identityCardZ.period = identityCardZ.periodPrim;
						identityCardZ.birth = identityCardZ.birthPrim;
						identityCardZ.sex = identityCardZ.sex.equals("1") ? ""
								: "";
						identityCardZ.avatar = Base64.decode(json.getString("picture"), Base64.DEFAULT);
						identityCardZ.dn = json.getString("");
						identityCardZ.UUID = json.getString("UUID");
						identityCardZ.nfcSignature = json
								.getString("nfcSignature");
						identityCardZ.timeTag = json.getString("timeTag");
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				} else {

					// Binary layout: bytes 3 to 258 hold a 256-byte text block, whose two bytes at
					// offset 248 choose one of the parsers below. Bytes 260 and 261 give the photo
					// length, the photo starts at 262, and an optional 16-byte dn follows 3 bytes
					// after the photo.
					byte[] cardIdentityInfo = new byte[256];

					System.arraycopy(decrypted, 3, cardIdentityInfo, 0,
							cardIdentityInfo.length);
					Map<String, String> cfg = null;
					String certType = IdentityCardZ.extract(cardIdentityInfo,
							248, 2);
					if (certType != null && certType.equals("")) {
						cfg = IdentityCardZ.extractFPRIDInfo(
								cardIdentityInfo, cfg);
						identityCardZ.originalString = ByteStringUtils
								.toText(decrypted);
						identityCardZ.originalBytes = cardIdentityInfo;
						identityCardZ.idType = "";
						identityCardZ.chineseName = cfg.get("ID_CHINESE_NAME");
						identityCardZ.englishName = cfg.get("ID_NAME");
						identityCardZ.authorityCode = cfg.get("ID_ASSIGN_ORG");
						identityCardZ.birth = cfg.get("ID_BIRTHDAY");
						identityCardZ.birthPrim = identityCardZ
								.formatBirth(cfg.get("ID_BIRTHDAY"));
						identityCardZ.cardNo = cfg.get("ID_NUMBER");
						identityCardZ.nationality = cfg.get("ID_NATION_NAME");
						identityCardZ.sex = cfg.get("ID_GENDER_NAME");
						identityCardZ.issuanceDate = cfg.get("ID_VALID_FROM");
						identityCardZ.expiryDate = cfg.get("ID_VALID_TO");
					} else if (certType != null && certType.equals("")) {
						cfg = IdentityCardZ.extractGATIDInfo(cardIdentityInfo,
								cfg);
						identityCardZ.originalString = ByteStringUtils
								.toText(decrypted);
						identityCardZ.originalBytes = cardIdentityInfo;
						identityCardZ.idType = "";
						identityCardZ.CertType = ""; // 证件类型
						identityCardZ.name = cfg.get("ID_NAME");
						identityCardZ.address = cfg.get("ID_ADDRESS");
						identityCardZ.authority = cfg.get("ID_ASSIGN_ORG");
						identityCardZ.birth = cfg.get("ID_BIRTHDAY");
						identityCardZ.birthPrim = identityCardZ
								.formatBirth(cfg.get("ID_BIRTHDAY"));
						identityCardZ.cardNo = cfg.get("ID_NUMBER");
						identityCardZ.PassCardNo = cfg.get("ID_ACESSNUM"); // 通行证件号码
						identityCardZ.PassNu = cfg.get("ID_SIGNNUM"); // 通行证        签发机关号码
						identityCardZ.period = cfg.get("ID_VALID_FROM")
								+ "-"
								+ cfg.get("ID_VALID_TO");
						Log2.log(identityCardZ.period);
						identityCardZ.periodPrim = identityCardZ.formatPeriod(
								cfg.get("ID_VALID_FROM"),
								cfg.get("ID_VALID_TO"));
						identityCardZ.sex = cfg.get("ID_GENDER_NAME");
						identityCardZ.periodStart = cfg.get("ID_VALID_FROM");
						identityCardZ.periodEnd = cfg.get("ID_VALID_TO");
						// For this type UUID and timeTag come from the device, not from the reply.
						identityCardZ.UUID = managerInfo.getSerialNumber();
						identityCardZ.timeTag = DeviceUtil.INSTANCE
								.currentTimestamp();
					} else {
						cfg = IdCardParser.parse(cardIdentityInfo, cfg);
						identityCardZ.originalString = ByteStringUtils
								.toText(decrypted);
						identityCardZ.originalBytes = cardIdentityInfo;
						identityCardZ.name = cfg.get("ID_NAME");
						identityCardZ.address = cfg.get("ID_ADDRESS");
						identityCardZ.authority = cfg.get("ID_ASSIGN_ORG");
						identityCardZ.birth = cfg.get("ID_BIRTHDAY");
						identityCardZ.birthPrim = identityCardZ
								.formatBirth(cfg.get("ID_BIRTHDAY"));
						identityCardZ.cardNo = cfg.get("ID_NUMBER");
						identityCardZ.ethnicity = cfg.get("ID_NATION_NAME");
						identityCardZ.ethnicityCode = cfg.get("ID_NATION_CODE");
						identityCardZ.period = cfg.get("ID_VALID_FROM")
								+ "-"
								+ cfg.get("ID_VALID_TO");
						Log2.log(identityCardZ.period);
						identityCardZ.periodPrim = identityCardZ.formatPeriod(
								cfg.get("ID_VALID_FROM"),
								cfg.get("ID_VALID_TO"));
						identityCardZ.sex = cfg.get("ID_GENDER_NAME");
						identityCardZ.periodStart = cfg.get("ID_VALID_FROM");
						identityCardZ.periodEnd = cfg.get("ID_VALID_TO");
					}
					// Little-endian length: bytes 0x00 and 0x04 give 1024, so the photo occupies
					// bytes 262 to 1285.
					int len = (decrypted[260] & 0xff)
							+ ((decrypted[261] & 0xff) << 8);
					AppLog.log("BTReaderDriver", "len: " + len);
					byte[] face = new byte[len];
					System.arraycopy(decrypted, 262, face, 0, face.length);
					identityCardZ.avatar = face;

					// Skips 3 bytes after the photo; with len 1024 the dn starts at byte 1289.
					int len2 = 262 + len + 3;
					if (decrypted.length > len2) {
						byte[] dnbyte = new byte[16];
						System.arraycopy(decrypted, len2, dnbyte, 0,
								dnbyte.length);
						String dn = HexUtils.toHex(dnbyte, 0, 0, dnbyte.length);
						identityCardZ.dn = dn;
						String dd = dn;
						AppLog.log(dd);
					}

					// A signed message is built only when managerInfo supplies a non-empty sign.
					// Its fields depend on idType, and it is signed through buildCardParams and
					// signParams.
					if (managerInfo.getMashanggouSign()!=null&&!managerInfo.getMashanggouSign().equals("")) {
						identityMsg = new IdentityCardMSG();
						identityMsg.appToken = managerInfo.getMashanggouSign();
						identityMsg.appKey = "sunrise";
						if (identityCardZ.idType != null && identityCardZ.idType.equals("")){
							identityMsg.englishName = identityCardZ.englishName;
							identityMsg.nationality = identityCardZ.nationality;
							identityMsg.idType = "";
							identityMsg.chineseName = identityCardZ.chineseName;
							identityMsg.idCardVersion = identityCardZ.idCardVersion;
							identityMsg.authorityCode = identityCardZ.authorityCode;
							identityMsg.birth = identityCardZ.birth;
							identityMsg.dn = identityCardZ.dn;
							identityMsg.cardNo = identityCardZ.cardNo;
							identityMsg.nationality = identityCardZ.nationality;
							identityMsg.issuanceDate = identityCardZ.issuanceDate;
							identityMsg.expiryDate = identityCardZ.expiryDate;
							identityMsg.reservedTerm = identityCardZ.reservedTerm;
						}else {
							if (identityCardZ.idType != null && identityCardZ.idType.equals("")) {
								identityMsg.Name = identityCardZ.name;
								identityMsg.Address = identityCardZ.address;
								identityMsg.IssuedAt = identityCardZ.authority;
								identityMsg.Born = identityCardZ.birth;
								identityMsg.CardNo = identityCardZ.cardNo;
								identityMsg.PassCardNo = identityCardZ.PassCardNo;
								identityMsg.PassNu = identityCardZ.PassNu;
								identityMsg.CertType = identityCardZ.CertType;
							} else {
								identityMsg.Name = identityCardZ.name;
								identityMsg.Address = identityCardZ.address;
								identityMsg.IssuedAt = identityCardZ.authority;
								identityMsg.Born = identityCardZ.birth;
								identityMsg.CardNo = identityCardZ.cardNo;
								identityMsg.Nation = identityCardZ.ethnicity;
							}
							identityMsg.EffectedDate = identityCardZ.periodStart;
							identityMsg.ExpiredDate = identityCardZ.periodEnd;
							identityMsg.Sex = identityCardZ.sex;
							identityMsg.Dn = identityCardZ.dn;
						}
						Map obj = DeviceUtil.buildCardParams(identityMsg);
						String contentSign = DeviceUtil.signParams(obj);
						identityMsg.contentSign = contentSign;
						AppLog.log("BTReaderDriver", "sign:" + contentSign);
						// The photo goes out as a BMP data URI, and photoSign is the MD5 hex of
						// appKey, appToken and that string joined together.
						String photobase64 = Base64.encodeToString(identityCardZ.avatar, Base64.NO_WRAP);
						photobase64 = "data:image/bmp;base64,"
								+ photobase64.replace("\n","");
						AppLog.log("BTReaderDriver", ""
								+ photobase64);
						identityMsg.avatar = photobase64;
						String signSource = identityMsg.appKey+identityMsg.appToken+photobase64;
						String photoSign = DeviceUtil.md5Hex(signSource);
						identityMsg.photoSign = photoSign;
						AppLog.log("BTReaderDriver", "imgsign:" + photoSign);
					}
				}

				// Without a listener nothing is delivered. Otherwise the 256-byte block, the photo
				// and then the full object are sent, in that order.
				if (readerListener == null) return;
				readerListener.idInfoText(identityCardZ.originalBytes);
				readerListener.idImage(identityCardZ.avatar);
				Log2.log("idImageLen:"+identityCardZ.avatar.length);
		} else {
			// With no key the reply is kept both as default-charset text and as raw bytes, and is
			// delivered only through idInfo.
			identityCardZ.originalStringNotDecode = new String(packet.getData());
			identityCardZ.originalBytesNotDecode = packet.getData();
			if (readerListener == null) return;
		}
		readerListener.idInfo(identityCardZ);
	}
}
