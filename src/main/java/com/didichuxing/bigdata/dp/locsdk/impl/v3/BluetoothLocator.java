/*
 * Bridges the app's location and business-state events to a bluetooth peer, and turns locations
 * received from that peer into BluetoothLocation objects for registered listeners. Outgoing fixes
 * come in through onLocation, are throttled on the dispatcher thread and sent as a string map
 * under key 1. Business states are mapped to small integer codes and sent with sendState. Incoming
 * maps under key 1 are parsed, range-checked and passed to listeners on the dispatcher thread.
 * start creates and registers everything, and stop tears it down and nulls the client, which the
 * posted tasks check before using it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocUtils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.foundation.service.ServiceProvider;
import com.weltetor.sdk.bluetooth.transfer.BluetoothClient;
import com.weltetor.sdk.bluetooth.transfer.BluetoothLogger;
import com.weltetor.sdk.bluetooth.transfer.DriverRecorderService;
import com.weltetor.sdk.bluetooth.transfer.ReceivedDataListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothLocator implements BizStateListener, ReceivedDataListener {

	private static final String LNG_KEY = "lng";

	private static final String LAT_KEY = "lat";

	private static final String SOURCE_KEY = "source";

	private static final String ACCURACY_KEY = "accuracy";

	private static final String BEARING_KEY = "bearing";

	private static final String SPEED_KEY = "speed";

	private static final String ALTITUDE_KEY = "altitude";

	private static final String TIMESTAMP_LOC_KEY = "timestamp_loc";

	private static final String TIMESTAMP_MOBILE_KEY = "timestamp_mobile";

	/**
	 * Minimum gap, in elapsed-realtime milliseconds, between two sent locations, measured from
	 * lastSendElapsedMs.
	 */
	private static final long THROTTLE_MS = 830L;

	/**
	 * These switches and the service lookup run once, at class initialization, so later changes to
	 * the remote flags are not seen.
	 */
	private static final boolean startBluetoothTransfer = Apollo.getInstance().isBluetoothTransferEnabled();
	private static final boolean startAtUserOff = Apollo.getInstance().isBluetoothTransferAtUserOffEnabled();
	/**
	 * May be null, in which case onBizStateChanged skips the recorder check and sends every mapped
	 * state.
	 */
	private static final DriverRecorderService driverRecorderService = ServiceProvider.load(DriverRecorderService.class).get();
	private Context context;
	private BluetoothClient bluetoothClient;
	/**
	 * Starting at 0 lets the first location through whenever the device has been up longer than
	 * THROTTLE_MS.
	 */
	private long lastSendElapsedMs = 0L;
	/**
	 * Copy-on-write lets the dispatcher thread iterate while listeners are added or removed
	 * without a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<LocationListener> listeners = new CopyOnWriteArrayList<>();

	public static BluetoothLocator getInstance() {
		LocLog.log("[" + "Bluetooth] apollo : START_BLUETOOTH_TRANSFER = " + startBluetoothTransfer, true);
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The data listener is attached before the client starts, and BizManager is registered last,
	 * so state changes only arrive once the client is running.
	 */
	public void start(Context context) {
		this.context = context;
		bluetoothClient = BluetoothClient.getInstance();
		bluetoothClient.addReceivedDataListener(this);
		bluetoothClient.setLogger(new BluetoothLogger() {
			@Override
			public void debug(String msg) {
				LocLog.debug(msg);
			}

			@Override
			public void log(String msg) {
				LocLog.log(msg);
			}
		});
		bluetoothClient.start();
		BizManager.getInstance().registerListener(this);
	}

	/**
	 * Must follow start, since bluetoothClient is dereferenced without a null check here.
	 */
	public void stop() {
		BizManager.getInstance().unregisterListener(this);
		bluetoothClient.removeReceivedDataListener(this);
		bluetoothClient.stop();
		bluetoothClient = null;
		context = null;
	}

	public interface LocationListener {
		void onLocation(BluetoothLocation location);
	}

	/**
	 * The contains check under the lock keeps duplicates out, so a listener added twice is still
	 * called once per location.
	 */
	public synchronized void addListener(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(LocationListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onBizStateChanged(BizState state, String oid, String ct) {
		// The code is computed on the caller's thread. For example ORDER_ONTRIP gives 4 and is
		// sent, while an unmapped state gives Integer.MIN_VALUE and the task returns.
		final int stateCode = stateToCode(state);
		ThreadDispatcher.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if (bluetoothClient == null) {
					return;
				}
				if (stateCode == Integer.MIN_VALUE) {
					return;
				}
				// When the service and context are present but no recorder is used, the state is
				// sent only if startAtUserOff is set.
				if (driverRecorderService != null && context != null) {
					boolean isUseDriveRecorder = driverRecorderService.isDriverRecorderUsed(context);
					if (isUseDriveRecorder) {
						LocLog.debug("useDriverRecorderService: true");
					} else {
						LocLog.debug("useDriverRecorderService: false");
						if (!startAtUserOff) {
							LocLog.debug("START_BLUETOOTH_TRANSFER_AT_USER_OFF:" + startAtUserOff);
							return;
						}
					}
				}
				bluetoothClient.sendState(stateCode);
			}
		});
	}

	public void onLocation(final DIDILocation location) {
		ThreadDispatcher.getInstance().post(new Runnable() {
			@Override
			public void run() {
				// Throttle: send at most one location per THROTTLE_MS
				if (SystemClock.elapsedRealtime() - lastSendElapsedMs > THROTTLE_MS) {
					sendLocation(location);
				}
			}
		});
	}

	private void sendLocation(DIDILocation location) {
		if (bluetoothClient == null) {
			return;
		}
		if (location == null) {
			return;
		}
		if (!LocUtils.isValid(location)) {
			return;
		}
		// Only coordinate type 1 is forwarded, and all others are dropped.
		if (location.getCoordinateType() != 1) {
			return;
		}
		// A source of -1 means there is nothing reportable, so the fix is skipped.
		byte source = BluetoothLocation.sourceOf(location);
		if (source == -1) {
			return;
		}
		HashMap<String, String> locMap = new HashMap<>();
		locMap.put(LNG_KEY, String.valueOf(LocUtils.formatDecimal(location.getLongitude())));
		locMap.put(LAT_KEY, String.valueOf(LocUtils.formatDecimal(location.getLatitude())));
		locMap.put(SOURCE_KEY, String.valueOf(source));
		locMap.put(ACCURACY_KEY, String.valueOf(location.getAccuracy()));
		locMap.put(BEARING_KEY, String.valueOf(location.getBearing()));
		locMap.put(SPEED_KEY, String.valueOf(location.getSpeed()));
		locMap.put(ALTITUDE_KEY, String.valueOf(LocUtils.formatDecimal(location.getAltitude())));
		locMap.put(TIMESTAMP_LOC_KEY, String.valueOf(location.getTime()));
		locMap.put(TIMESTAMP_MOBILE_KEY, String.valueOf(location.getLocalTime()));
		bluetoothClient.sendData(1, locMap);
		// The timestamp is set only after a send, so rejected fixes do not use up a throttle slot.
		lastSendElapsedMs = SystemClock.elapsedRealtime();
	}

	@Override
	public void onReceivedDataChanged(int key, final Map<String, String> dataMap) {
		LocLog.debug("[" + "Bluetooth] onReceivedDataChanged:" + key + " " + dataMap.toString());
		// Only key 1 carries a location, matching the key sendLocation uses.
		if (key != 1) {
			return;
		}

		try {
			// A missing or malformed field makes a valueOf call throw, and the catch below logs
			// and drops the whole message.
			final BluetoothLocation bluetoothLocation = new BluetoothLocation();
			bluetoothLocation.setLongitude(Float.valueOf(dataMap.get(LNG_KEY)));
			bluetoothLocation.setLatitude(Float.valueOf(dataMap.get(LAT_KEY)));
			bluetoothLocation.setAccuracy(Float.valueOf(dataMap.get(ACCURACY_KEY)));
			bluetoothLocation.setBearing(Float.valueOf(dataMap.get(BEARING_KEY)));
			bluetoothLocation.setSpeed(Float.valueOf(dataMap.get(SPEED_KEY)));
			bluetoothLocation.setAltitude(Float.valueOf(dataMap.get(ALTITUDE_KEY)));
			bluetoothLocation.setLocTime(Long.valueOf(dataMap.get(TIMESTAMP_LOC_KEY)));
			bluetoothLocation.setMobileTime(Long.valueOf(dataMap.get(TIMESTAMP_MOBILE_KEY)));
			bluetoothLocation.setSource(Byte.valueOf(dataMap.get(SOURCE_KEY)));
			// Receive times are taken on arrival, independent of the peer's own timestamps.
			bluetoothLocation.setReceiveElapsedRealtime(SystemClock.elapsedRealtime());
			bluetoothLocation.setReceiveTime(System.currentTimeMillis());
			// Longitude and latitude must be strictly positive, and bearing must lie within 0 to
			// 360 inclusive, so a bearing of 361 or a longitude of 0 is rejected.
			if (bluetoothLocation.getLongitude() <= 0 || bluetoothLocation.getLatitude() <= 0
					|| !bluetoothLocation.isValid() || bluetoothLocation.getBearing() < 0
					|| bluetoothLocation.getBearing() > 360) {
				LocLog.log("[" + "Bluetooth] onReceivedDataChanged: location error",true);
				return;
			}
			// Listeners are called on the dispatcher thread rather than on the thread that
			// delivered the data.
			ThreadDispatcher.getInstance().post(new Runnable() {
				@Override
				public void run() {
					Iterator<LocationListener> iterator = listeners.iterator();
					while (iterator.hasNext()) {
						LocationListener locationListener = iterator.next();
						locationListener.onLocation(bluetoothLocation);
					}
				}
			});
		} catch (Exception e) {
			LocLog.log("[" + "Bluetooth] onReceivedDataChanged exception:" + e.getMessage(),true);
		}
	}


	// Maps a business state to the code sent to the bluetooth peer; Integer.MIN_VALUE means not sent
	private int stateToCode(BizState newState) {
		switch (newState) {
			case USER_DRIVER_START_OFF:
				return 0;
			case USER_DRIVER_END_OFF:
				return 1;
			case ORDER_PICKUP:
				return 2;
			case ORDER_WAIT:
				return 3;
			case ORDER_ONTRIP:
				return 4;
			case ORDER_COMPLETE:
				return 5;
			case ORDER_CANCEL:
				return 6;
			default:
				return Integer.MIN_VALUE;
		}
	}

	// Uses a no-op implementation when bluetooth transfer is switched off
	private static class InstanceHolder {
		/**
		 * The choice is made once, when the holder class is first loaded by getInstance.
		 */
		static final BluetoothLocator INSTANCE = startBluetoothTransfer ? new BluetoothLocator() : new NoOpBluetoothLocator();
	}

	/**
	 * Because start does nothing, this instance never registers with the client or BizManager, so
	 * the inherited callbacks are not reached through registration.
	 */
	private static class NoOpBluetoothLocator extends BluetoothLocator {
		@Override
		public void start(Context context) {

		}

		@Override
		public void stop() {

		}

		@Override
		public synchronized void addListener(LocationListener listener) {

		}

		@Override
		public synchronized void removeListener(LocationListener listener) {

		}

		@Override
		public void onLocation(DIDILocation location) {

		}
	}
}
