/*
 * Collects cell-tower observations from the platform telephony service and serves them as
 * CellRecord lists through the CellProvider interface, as a lazily created singleton. init stores
 * the TelephonyManager, registers a PhoneStateListener and looks up a second telephony service for
 * dual-SIM devices. Each refresh rebuilds cellRecords from SIM1, falling back to SIM2: it tries
 * the all-cell-info API, then vendor per-SIM calls via reflection, then adds GSM neighbors or a
 * CDMA cell depending on lastCellLocation. The listener callbacks and the refresh path share
 * lastCellLocation, networkType, signalDbm and cellRecords, so signal updates land in whichever
 * list is current. init must run before refresh does anything, and stop undoes init so that init
 * can run again.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.CellProvider;
import com.didichuxing.bigdata.dp.locsdk.CellRecord;
import com.didichuxing.bigdata.dp.locsdk.ExceptionReporter;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.LteCellLocation;
import com.didichuxing.bigdata.dp.locsdk.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CellManager implements CellProvider {
    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * Kept as Object because the service found under the "phone2" or "phone_msim" name may not be
     * a TelephonyManager. getSim2Cells reaches it only by reflection, and addCdmaCell uses its
     * presence as the signal to look for a GSM location inside a CDMA one.
     */
    private Object secondTelephonyManager;
    private PhoneStateListener phoneStateListener;

    /**
     * The serving-cell location that refreshCells checks to choose the extra type-specific
     * additions. It is written by the listener, by the SIM lookups and by the two parse methods,
     * which store the location of the first surviving record.
     */
    private CellLocation lastCellLocation;
    private boolean initialized = false;
    /**
     * Cell type code of the first record after a refresh (1 GSM, 2 CDMA, 3 WCDMA, 4 LTE, 6 NR, as
     * the parse methods assign them), or 0. It is forced to 0 whenever isValidCellLocation rejects
     * a location. It chooses the asu conversion in the listener and gates whether setSignalDbm
     * writes into the first record.
     */
    private int networkType = 0;
    /**
     * Replaced as a whole by refreshCells, but also changed in place by clearCells, stop,
     * setSignalDbm and the add helpers. getCellRecords therefore hands out a copy rather than this
     * list.
     */
    private volatile List<CellRecord> cellRecords = new ArrayList<>();
    /**
     * Holds the previous first record when a refresh finds a different serving cell. It is not
     * cleared when the cell stays the same, and it is reset only by stop.
     */
    private volatile CellRecord lastCell = null;
    /**
     * -113 acts as the "no reading" value here. setSignalDbm treats an incoming -113 as a reset,
     * and the parse methods accept a per-cell reading only when it lies strictly between -113 and
     * 0.
     */
    private int signalDbm = -113;
    /**
     * Sentinel returned by the hidden-field readers below when a field is absent. getSignalDbm
     * uses it to fall through to the next radio technology.
     */
    private static final int maxValue = Integer.MAX_VALUE;
    /**
     * Elapsed-realtime milliseconds of the last requestCellUpdate. The value 0 means no request
     * was made yet, which isStale treats as not stale.
     */
    private long lastRequestTime = 0;

    private boolean useCustomExecutor = false;
    private Executor executor = null;
    /**
     * These three flags are read once, when the singleton's fields are initialized.
     * useAllCellInfoApi chooses parseCellInfosNr over parseCellInfos, canRequestCellInfo gates the
     * active update request on Android Q and later, and timeoutMs bounds how long that request
     * blocks.
     */
    private boolean useAllCellInfoApi = Apollo.getInstance().isAllCellInfoEnabled();
    private boolean canRequestCellInfo = Apollo.isCellInfoRequestEnabled();
    private int timeoutMs = Apollo.getCellInfoTimeoutMs();

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and the JVM's
     * class initialization makes that creation happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        static final CellManager INSTANCE = new CellManager();
    }

    public static CellManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CellManager() {
        // Both choices run requestCellInfoUpdate callbacks on a single worker thread. The custom
        // executor differs only in catching whatever a callback throws.
        this.useCustomExecutor = Apollo.isCustomExecutorEnabled();
        if (this.useCustomExecutor) {
            this.executor = new CellRequestExecutor();
        } else {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * One core thread, one maximum thread and an unbounded queue, so callbacks run one at a time
     * in submission order. Every submitted task is wrapped in GuardedRunnable.
     */
    private static class CellRequestExecutor extends ThreadPoolExecutor {
        public CellRequestExecutor() {
            super(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            LocLog.logError("[apollo] locsdk_request_cell_on_android_q#catch_exception = true");
        }

        @Override
        public void execute(Runnable command) {
            // The wrapping happens here, so tasks passed by the platform to execute are covered
            // too, not only tasks this class creates.
            super.execute(new GuardedRunnable(command));
        }

        private static class GuardedRunnable implements Runnable {
            private Runnable task;

            public GuardedRunnable(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Any Throwable, including Errors, is logged with the thread name and swallowed,
                // so it never propagates out of run into the pool.
                try {
                    task.run();
                } catch (Throwable e) {
                    LocLog.logError("request cell catch exception : " + Thread.currentThread().toString() + "|" + e.getMessage());
                }
            }
        }
    }

    // 检测双卡实现：1 为 MSimTelephonyManager，2 为 TelephonyManager2，0 为默认
    public static int getSimSlotMode() {
        // Probes by trying to load each class. A failed load leaves the mode unchanged, and the
        // second probe runs only while the mode is still 0, so MSimTelephonyManager wins when both
        // classes exist. Nothing is cached: loadTelephonyClass and registerPhoneStateListener each
        // probe again on every call.
        int simSlotMode = 0;
        try {
            Class.forName("android.telephony.MSimTelephonyManager");
            simSlotMode = 1;
        } catch (Exception e) {
        }

        if (simSlotMode == 0) {
            try {
                Class.forName("android.telephony.TelephonyManager2");
                simSlotMode = 2;
            } catch (Exception e) {
            }
        }

        if (simSlotMode == 0) {
            LocLog.log("sim2 default");
        }
        return simSlotMode;
    }

    @Override
    public synchronized void init(Context context) {
        // Idempotent while initialized. A null context is stored but leaves initialized false, so
        // a later call with a real context still runs the full setup.
        if (initialized)
            return;

        this.context = context;
        if (context == null) {
            LocLog.log("CellManager::init context is null");
            return;
        }
        // May yield null. In that case registerPhoneStateListener throws, which the catch below
        // absorbs, and refreshCells later returns early because telephonyManager is null.
        telephonyManager = (TelephonyManager) LocationListener.getSystemService(context, Context.TELEPHONY_SERVICE);
        // Registration failures, including a SecurityException when the phone-state permission is
        // missing, are printed and ignored. The update request and the initialized flag still
        // follow.
        try {
            registerPhoneStateListener();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Besides asking the platform for a cell update, this stamps lastRequestTime, which starts
        // the 10-second staleness clock used by isStale.
        requestCellUpdate(); // 请求cell更新
        initialized = true;
    }

    @Override
    public List<CellRecord> getCellRecords() {
        // Returns a snapshot copy, so callers can neither see nor cause the in-place clears and
        // inserts done on the live list.
        return cellRecords == null ? new ArrayList<CellRecord>() : new ArrayList<CellRecord>(cellRecords);
    }

    public CellRecord getLastCell() {
        return lastCell;
    }

    // 获取imei号
    @Override
    public String getImei(){
        // Any exception from the IMEI lookup, as well as a null result, ends up as an empty
        // string, so callers never receive null.
        String imei = null;
        try {
            imei = SystemUtil.getIMEI();
        } catch (Exception e) {
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    // 返回为CellLocation，通过TelephonyManager获取
    public CellLocation updateCellLocation() {
        // Returns whatever the platform gave, even when it is invalid. Only a valid location
        // replaces lastCellLocation, and an invalid or null one also resets networkType to 0 as a
        // side effect of isValidCellLocation.
        CellLocation cLocation = null;
        if (telephonyManager != null) {
            try {
                cLocation = telephonyManager.getCellLocation();
                if (isValidCellLocation(cLocation))
                    lastCellLocation = cLocation;
            } catch (Exception e) {
            }
        }
        return cLocation;
    }

    public CellLocation getLastCellLocation() {
        return lastCellLocation;
    }

    public TelephonyManager getTelephonyManager() {
        return telephonyManager;
    }

    @Override
    public void refresh() {
        refreshCells();
    }

    @Override
    public void reset() {
        // Unlike stop, this keeps the listener registered and the service references alive. It
        // only forgets the current cells, the location and the type.
        clearCells();
    }

    @Override
    public void requestLocationUpdate() {
        requestCellUpdate();
    }

    @Override
    public synchronized void stop() {
        // Returns early when never initialized. The listener is unregistered before the state is
        // cleared, so no callback repopulates the fields after this method resets them.
        if (!initialized)
            return;

        if (telephonyManager != null && phoneStateListener != null) {
            try {
                LocLog.log("cell unregister listener");
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                LocLog.log(e.toString());
            }
        }

        // Cleared in place because callers received only copies. signalDbm goes back to the -113
        // "no reading" value.
        if (cellRecords != null)
            cellRecords.clear();
        signalDbm = -113;
        lastCell = null;
        // Nulling the manager makes refreshCells and getSim1Cells return early until init runs
        // again, and init can run again because initialized is set to false last.
        telephonyManager = null;
        secondTelephonyManager = null;
        initialized = false;
    }

    // 当前网络类型为GSM(1)或CDMA(2)但cell列表为空时，将网络类型重置为0
    @Override
    public void refineCellType() {
        // Only types 1 and 2 are refined, and only when the list exists and is empty. All other
        // types, including 3, 4 and 6, are left unchanged.
        switch (networkType) {
            case 2:
                if (cellRecords != null && cellRecords.isEmpty()) {
                    LocLog.log("refine cell cdma2def");
                    networkType = 0;
                }
                break;
            case 1:
                if (cellRecords != null && cellRecords.isEmpty()) {
                    LocLog.log("refine cgi gsm2def");
                    networkType = 0;
                }
                break;
        }
    }

    @Override
    public boolean isStale(boolean required) {
        // A required refresh is never stale, and a manager that never requested an update is never
        // stale. Otherwise 10000 ms is the threshold: a request at 5000 ms checked at 15000 ms
        // gives 10000 >= 10000, which is stale.
        if (required)
            return false;

        if (lastRequestTime == 0)
            return false;

        return LocationListener.elapsedRealtime() - lastRequestTime >= 10000;
    }

    // 验证单个cell
    public boolean isValidRecord(CellRecord cell) {
        // Applies per-type plausibility bounds. Note that type 5, which buildGsmCell receives for
        // serving GSM cells, falls into the default branch and is always accepted.
        boolean ok = false;
        if (cell == null)
            return false;

        switch (cell.type) {
            case 3:
            case 1:
                // GSM and WCDMA cells need lac in 1..65535 and a cid that is not -1, 0 or 65535
                // and below 0xfffffff. For example, lac 0 fails the check, while lac 4096 with cid
                // 12345 passes.
                ok = cell.lac != -1 && cell.lac != 0 && cell.lac <= 65535
                        && cell.cid != -1 && cell.cid != 0 && cell.cid != 65535 && cell.cid < 0xfffffff;
                // These cid values are only logged. The result computed above is not changed by
                // them.
                if(cell.cid == 0x8 || cell.cid == 0xa || cell.cid == 0x21){
                    LocLog.log("cgi|fake");
                }
                break;
            case 2:
                try {
                    // For CDMA, mnc carries the system id as text (see buildCdmaCell), so it must
                    // parse to a positive number. A null or non-numeric mnc throws, and the catch
                    // keeps the cell rather than dropping it.
                    ok = Integer.parseInt(cell.mnc) > 0 && cell.lac >= 0 && cell.cid >= 0;
                } catch (Exception e) {
                    // 无法解析时不丢弃该cell
                    ok = true;
                    ExceptionReporter.report(e, "cgiUseful");
                    LocLog.log(e.toString());
                }
                break;
            case 4:
                // Registered LTE cells are judged by identity: tac in 1..65535 and ci in
                // 1..0xFFFFFFE, excluding 0xFFFF. Unregistered ones are judged only by radio
                // measurements. An rsrp or rsrq left at its default of 0, because no signal
                // strength was read, makes such a cell invalid.
                if (cell.registered) {
                    ok = cell.lac <= 65535 && cell.lac > 0 && cell.cid > 0 && cell.cid < 0xFFFFFFF && cell.cid != 0xFFFF;
                } else {
                    ok = false;
                    if (cell.arfcn <= 0 || cell.pci < 0 || cell.rsrp >= 0 || cell.rsrq >= 0)
                        break;
                    ok = true;
                }
                break;
            // Any other type is accepted unchecked, NR (6) and type 5 included.
            default:
                ok = true;
                break;
        }
        return ok;
    }

    public boolean isValidCellLocation(CellLocation location) {
        // The side effect matters: every caller that passes an invalid or null location also
        // resets networkType to 0, including the listener and the SIM fallback chains.
        boolean isValid = checkCellLocation(location);
        if (!isValid) {
            networkType = 0;
            return false;
        }
        return true;
    }

    // 检查CellLocation是否有效
    private boolean checkCellLocation(CellLocation location) {
        // Uses the same numeric bounds as isValidRecord, but reads them from the concrete
        // CellLocation subtype that LocationListener.getCellType reports.
        if (location == null)
            return false;
        boolean ok = false;
        switch (LocationListener.getCellType(location, context)) {
            case 1: //GSM
                GsmCellLocation gsmCellLoc = (GsmCellLocation) location;
                ok = gsmCellLoc.getLac() != -1 && gsmCellLoc.getLac() != 0 && gsmCellLoc.getLac() <= 65535
                        && gsmCellLoc.getCid() != -1 && gsmCellLoc.getCid() != 0 && gsmCellLoc.getCid() != 65535 && gsmCellLoc.getCid() < 0xfffffff;
                int cid = gsmCellLoc.getCid();
                if(cid == 0x8 || cid == 0xa || cid == 0x21){
                    LocLog.log("cgi|fake");
                }
                break;
            case 2: //CDMA
                try { //反射调用CdmaCellLocation的方法
                    // CDMA getters are called by reflection. If reflection fails, the location
                    // counts as valid, matching the lenient CDMA rule in isValidRecord.
                    if (ReflectUtils.invokeInt(location, "getSystemId", new Object[0]) > 0
                            && ReflectUtils.invokeInt(location, "getNetworkId", new Object[0]) >= 0
                            && ReflectUtils.invokeInt(location, "getBaseStationId", new Object[0]) >= 0) {
                        ok = true;
                    }
                } catch (Exception e) {
                    ok = true;
                    ExceptionReporter.report(e, "cgiUseful");
                    LocLog.log(e.toString());
                }
                break;
            case 4: //LTE
                // An LTE type can be checked only when the object is an LteCellLocation. Any other
                // object reported as type 4 is accepted unchecked.
                if (location instanceof LteCellLocation) {
                    LteCellLocation lteCellLoc = (LteCellLocation) location;
                    ok = lteCellLoc.getTac() <= 65535 && lteCellLoc.getTac() > 0
                            && lteCellLoc.getCi() > 0L && lteCellLoc.getCi() < 0xFFFFFFFL && lteCellLoc.getCi() != 0xFFFFL;
                } else {
                    ok = true;
                }
                break;
            default:
                ok = true;
                break;
        }
        return ok;
    }

    /**
     * Neighbor entries get the same GSM lac and cid bounds as registered GSM cells. A null entry
     * is rejected.
     */
    public boolean isValidNeighbor(NeighboringCellInfo cell) {
        boolean ok = false;
        if (cell == null)
            return false;

        ok = cell.getLac() != -1 && cell.getLac() != 0 && cell.getLac() <= 65535
                && cell.getCid() != -1 && cell.getCid() != 0 && cell.getCid() != 65535 && cell.getCid() < 0xfffffff;
        return ok;
    }

    // 刷新当前的cell列表
    private synchronized void refreshCells() {
        /*
            如果isLocationDisabled返回true或者telephonyManager为null
            则不刷新cell
         */
        if (LocationListener.isLocationDisabled(context) || telephonyManager == null)
            return;

        // The previous first record is captured before cellRecords is replaced, so that the end of
        // this method can detect a change of serving cell.
        CellRecord lastRecord = null;
        if (cellRecords != null && !cellRecords.isEmpty()) {
            lastRecord = cellRecords.get(0);
        }

        /*
            获取SIM1
         */
        cellRecords = getSim1Cells();
        // SIM2 is consulted only when SIM1 produced null or an empty list. Its result replaces the
        // field even when it is empty or null.
        if (cellRecords == null || cellRecords.size() == 0) {
            LocLog.log("sim1 miss");
            /*
                获取SIM2
             */
            cellRecords = getSim2Cells();
        }
        if (cellRecords == null || cellRecords.size() == 0) {
            LocLog.log("sim2 miss");
        }

        // Both SIM lookups may have just updated lastCellLocation. If it is still invalid, the
        // method stops here with networkType reset to 0, leaving whatever the lookups returned,
        // possibly null, in cellRecords.
        if (!isValidCellLocation(lastCellLocation)) {
            LocLog.log("non sim found");
            return;
        }

        // Guarantees a non-null list before the add helpers, which mutate cellRecords in place.
        if (cellRecords == null)
            cellRecords = new ArrayList<CellRecord>();

        // The branch follows the type of lastCellLocation, which may differ from the types of the
        // records already collected.
        int type = LocationListener.getCellType(lastCellLocation, context);
        switch (type) {
            case 1:
                // GSM neighbors are a fallback: they are added only when neither SIM lookup
                // produced any record.
                if (cellRecords.size() == 0) {
                    /*
                        如果上面没有获取到cell，同时是GSM的环境
                        则添加邻居小区
                     */
                    addNeighboringCells(lastCellLocation);
                }
                break;
            // Called for every CDMA refresh. addCdmaCell itself adds a CDMA record only when the
            // list is still empty, or else swaps in a GSM cell found inside the CDMA location.
            case 2:
                /*
                    如果是CDMA环境
                    则添加CDMA
                 */
                addCdmaCell(lastCellLocation);
                break;
            // LTE and NR records come only from the all-cell-info parsing, so nothing extra is
            // added for them.
            case 4:
            case 6:
                break;
            default:
                LocLog.log("cell: type unknown " + type);
                break;
        }

        // 如果cellRecords不为0 获取第一个记录的网络类型
        if (cellRecords.size() > 0)
            networkType = cellRecords.get(0).type;

        // 如果当前的cellRecords第一个不是最近一次获取到的，则把前一个记录到lastCell上
        if (cellRecords != null && cellRecords.size() > 0) {
            // On the first refresh lastRecord is null and lastCell stays as it was. For example,
            // if the previous first record was cell A and the new one is B, lastCell becomes A. If
            // both are A, lastCell keeps its older value. The comparison uses
            // CellRecord.isSameCell, not equals.
            if (lastRecord != null && !lastRecord.isSameCell(cellRecords.get(0))) {
                lastCell = lastRecord; // 如果最新获取到的小区和最近获取的小区不一致
            }
        }

    }

    //添加当前GSM cell及其邻居小区
    private void addNeighboringCells(CellLocation location) {
        // Validates again because addCdmaCell passes in a GSM location taken from a hidden field.
        // An invalid location also resets networkType.
        if (location == null || telephonyManager == null) {
            return;
        }
        //检验cell是否fake（无效的）
        if (!isValidCellLocation(location))
            return;

        //加入cell记录
        if (cellRecords != null)
            cellRecords.add(0, buildGsmCell(location, 5));

        // The serving cell is always inserted at index 0 with type 5. Neighbors follow only if
        // that leaves exactly one entry, meaning the list was empty beforehand.
        if (cellRecords == null || cellRecords.size() != 1) //只有当前cell时才添加邻居小区
            return;

        List<NeighboringCellInfo> neighboringCellInfos = null;
        //下面这块代码作用是反射调用telephonyManager的getNeighboringCellInfo
        //将邻居的cell信息作为结果返回到neighboringCellInfos中，如果调用
        // 出现异常则为null
        try {
            // Reached by reflection. Any failure, including a missing method, leaves the list
            // null, and the method then only logs and returns.
            neighboringCellInfos = (List<NeighboringCellInfo>) ReflectUtils.invoke(telephonyManager,
                    "getNeighboringCellInfo", new Object[0]);
        } catch (Exception e) {
        }

        if (neighboringCellInfos == null || neighboringCellInfos.isEmpty()) {
            LocLog.log("cell neighboring cell unknown");
            return;
        }

        // Each neighbor must pass isValidNeighbor. contains relies on CellRecord's equals to skip
        // a neighbor already present.
        for (NeighboringCellInfo cell : neighboringCellInfos) {
            if (!isValidNeighbor(cell))
                continue;
            //构造邻居小区的cell位置返回记录
            CellRecord record = buildNeighborCell(cell);
            if (record != null && !cellRecords.contains(record)) {
                cellRecords.add(record);  //加入到返回列表中
            }
        }
    }

    //添加cdma类型的cell
    private void addCdmaCell(CellLocation location) {
        // Returns without adding anything when the SDK level is below ECLAIR.
        if (location == null) {
            return;
        } else if (LocationListener.sdkInt() < Build.VERSION_CODES.ECLAIR) {
            LocLog.log("do not support cdma");
            return;
        }
        try {
            //如果第二个TelephonyManager不为空，则尝试使用GSM cell location
            //进行尝试访问
            if (secondTelephonyManager != null) {
                // On devices with a second telephony service, the CDMA location object may hold a
                // GSM location in its mGsmCellLoc field. If that location is valid, it becomes
                // lastCellLocation and the current first record is removed. addNeighboringCells
                // then inserts the GSM cell and adds neighbors only if the list ends up with one
                // entry.
                boolean found = false;
                try {
                    //反射调用location的到GSM类型的cell位置
                    Field field = location.getClass().getDeclaredField("mGsmCellLoc");
                    if (!field.isAccessible())
                        //如果类成员不可访问,设置为可访问.
                        field.setAccessible(true);
                    //获取给定字段的数据
                    GsmCellLocation gsmLoc = (GsmCellLocation) field.get(location);
                    //查看是否gsm类型的cell是否有效
                    //有效的情况下进行后续处理
                    if (gsmLoc != null && isValidCellLocation(gsmLoc)) {
                        LocLog.log("get gsm cell loc");
                        lastCellLocation = gsmLoc; //更新记录
                        //如果当前的cellRecords中有记录,移除第一个元素
                        if (cellRecords != null && cellRecords.size() > 0)
                            cellRecords.remove(0);
                        //添加当前gsm位置的邻居cell
                        addNeighboringCells(gsmLoc);
                        found = true;
                    }
                } catch (Exception e) {
                    LocLog.log("can not found gsm cell loc");
                }

                //上面没有找到位置情况，则进行后续cdma操作，否则直接返回
                if (found)
                    return;
            }

            //检验当前cdma的location是否有效
            if (!isValidCellLocation(location))
                return;

            // The CDMA record, typed 2, is added only to an empty list, so records from the SIM
            // lookups take precedence over it.
            CellRecord record = buildCdmaCell(location, 2);
            if (record != null && cellRecords.size() == 0) {
                cellRecords.add(record);
            }
        } catch (Exception e) {
            // Any unexpected failure in this method is logged and the list is left as it stands.
            LocLog.log(e.toString());
        }
    }

    //构造CDMA类型的cell的位置信息
    private CellRecord buildCdmaCell(Object cell, int cellType) {
        // Maps the CDMA identifiers into the shared CellRecord fields: system id goes into mnc as
        // text, network id into lac, and base station id into cid. mcc comes from the operator
        // values returned by LocationListener.getMccMnc.
        String[] mccMnc = LocationListener.getMccMnc(context); //获取当前的MCC和MNC
        CellRecord record = new CellRecord();//新建立cellRecord的空记录
        boolean coordinateValid = true;//坐标是否有效
        try {
            record.mcc = mccMnc[0];
            //使用反射调用record需要的内容
            record.mnc = String.valueOf(ReflectUtils.invokeInt(cell, "getSystemId", new Object[0])); // 系统id
            record.lac = ReflectUtils.invokeInt(cell, "getNetworkId", new Object[0]); // 网络id
            record.cid = ReflectUtils.invokeInt(cell, "getBaseStationId", new Object[0]); // 基站id
            record.dbm = signalDbm;
            //纬度
            record.lat = ReflectUtils.invokeInt(cell, "getBaseStationLatitude", new Object[0]);
            //经度
            record.lon = ReflectUtils.invokeInt(cell, "getBaseStationLongitude", new Object[0]);
            record.type = cellType;
            record.timeSec = System.currentTimeMillis() / 1000;
            // The base-station coordinates are zeroed when either is negative, either equals
            // Integer.MAX_VALUE, or both are equal and positive. For example, lat 5 and lon 5
            // become 0 and 0, while lat 5 and lon 7 are kept.
            if (record.lat < 0 || record.lon < 0) {
                record.lat = 0;
                record.lon = 0;
                coordinateValid = false;
            } else if (record.lat == Integer.MAX_VALUE) {
                record.lat = 0;
                record.lon = 0;
                coordinateValid = false;
            } else if (record.lon == Integer.MAX_VALUE) {
                record.lat = 0;
                record.lon = 0;
                coordinateValid = false;
            } else if (record.lat == record.lon && record.lat > 0) {
                record.lat = 0;
                record.lon = 0;
                coordinateValid = false;
            }
            if (!coordinateValid) {
                LocLog.log("cdma coordinate is invalid");
            }
        } catch (Exception e) {
            //异常上报
            ExceptionReporter.report(e, "getCdmaCgi");
            // Any reflection failure returns null. All callers check for null and skip the record.
            return null;
        }

        return record;
    }

    /**
     * On Android Q and later, with the flag on, this asks the platform for fresh cell info and
     * blocks the calling thread until a callback fires or timeoutMs passes. It then reads
     * getAllCellInfo by reflection in every case, so a failed or timed-out request still returns
     * the cached list.
     */
    private List<?> requestAllCellInfo(Object tm) throws Exception {
        if (canRequestCellInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                //参数为1，使用CountDownLatch实现一个同步辅助计数器
                final CountDownLatch latch = new CountDownLatch(1);
                // Only real TelephonyManager instances get the active request. A second-SIM object
                // of another class goes straight to getAllCellInfo.
                if (tm instanceof  TelephonyManager) {
                    final TelephonyManager tManager = (TelephonyManager)tm;
                    //主动请求cell的更新
                    tManager.requestCellInfoUpdate(executor, new TelephonyManager.CellInfoCallback() {

                        @Override
                        public void onCellInfo(List<CellInfo> list) {
                            // The delivered list is ignored. The callback only signals completion,
                            // and the data is re-read through getAllCellInfo below.
                            latch.countDown();
                        }

                        @Override
                        public void onError(int errorCode, Throwable detail) {
                            String msg = "errorCode:" + errorCode;
                            if (detail != null)msg += ";detail:" + detail.getMessage();
                            LocLog.logError("requestCellInfoUpdate failt ：" + msg);
                            ExceptionReporter.report(msg);
                            latch.countDown();
                        }
                    });

                    long startTime = System.currentTimeMillis();
                    //如果请求完成，会调用上面两函数，减少计数，
                    //latch.await()进入等待，有两种可能：一种有结果，
                    //一种超时
                    if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                        // A timeout is reported and logged but not thrown, so the cached cell info
                        // is still read.
                        long cost = System.currentTimeMillis() - startTime;
                        ExceptionReporter.report("timeout:" + timeoutMs);
                        LocLog.logError("requestCellInfoUpdate timeout ：" + cost);
                    }
                }
            } catch (Exception e) {
                ExceptionReporter.report(e.getMessage());
                LocLog.logError("requestCellInfoUpdate fail ：" + Log.getStackTraceString(e));
            }
        }
        // A missing method surfaces as an exception here. getSim1Cells and getSim2Cells catch it
        // and fall back to other calls.
        return (List<?>) ReflectUtils.invoke(tm, "getAllCellInfo", new Object[0]);
    }

    //获取SIM1的cell信息
    private List<CellRecord> getSim1Cells() {
        // Tries three sources in order and returns at the first that yields something:
        // all-cell-info parsing, then getCellLocationExt(1), then getCellLocationGemini(1). Each
        // success or failure is reported with the name of the step that produced it.
        if (telephonyManager == null)
            return null;

        CellLocation sim1Location = null;
        List<CellRecord> CellRecords = null;

        try {
            //调用getAllCellInfo会返回与所有订阅关联的小区信息
            List<?> allCellInfo = requestAllCellInfo(telephonyManager);
            // Both parsers share the same validation and ordering rules. The Nr variant
            // additionally handles NR cells, SNR values and record age.
            if (useAllCellInfoApi) {
                //将小区信息转为CellRecord列表
                CellRecords = parseCellInfosNr(allCellInfo);
            } else {
                CellRecords = parseCellInfos(allCellInfo);
            }
        } catch (NoSuchMethodException e) {
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log("sim1 getAllCellInfo failed");
        } catch (Exception e) { // 直接获取getAllCellInfo失败的情况
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log(e.toString());
        }
        //如果CellRecords不为空且大于0，直接返回CellRecords
        if (CellRecords != null && CellRecords.size() > 0) {
            LocLog.log("sim1 cellLocation got 1");
            ExceptionReporter.report(true, "sim1", "getAllCellInfo");
            return CellRecords;
        } // end获取

        // A fresh list from here on means the fallbacks never return null, only an empty list.
        CellRecords = new ArrayList<>();

        //尝试使用getCellLocationExt接口，传入一个int参数1，
        // sim1获取CellLocation
        try {
            // A vendor-specific method looked up by name with the argument 1. A missing method or
            // a failed call leaves sim1Location null.
            Object obj = ReflectUtils.invoke(telephonyManager, "getCellLocationExt", new Object[]{1});
            if (obj != null)
                sim1Location = (CellLocation) obj;
        } catch (NoSuchMethodException e) {
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log("sim1 getAllCellInfo failed 2");
        } catch (Exception e) {
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log(e.toString());
        }

        //验证是否有效，如果有效从这个位置信息转换CellRecord
        if (isValidCellLocation(sim1Location)) {
            // A valid location also becomes lastCellLocation, which refreshCells then uses to pick
            // type-specific additions.
            LocLog.log("sim1 getAllCellInfo got 3");
            lastCellLocation = sim1Location;
            addCellFromLocation(sim1Location, CellRecords);
            ExceptionReporter.report(true, "sim1", "getCellLocationExt");
            return CellRecords;
        }

        // 下面尝试使用getCellLocationGemini获取位置
        // 类似于上面使用getCellLocationExt方法
        try {
            Object obj = ReflectUtils.invoke(telephonyManager, "getCellLocationGemini", new Object[]{1});
            if (obj != null)
                sim1Location = (CellLocation) obj;
        } catch (NoSuchMethodException e) {
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log("sim1 getCellLocationGemini failed");
        } catch (Exception e) {
            ExceptionReporter.report(e, "getSim1Cgis");
            LocLog.log(e.toString());
        }

        //校验同上，并上报结果
        if (isValidCellLocation(sim1Location)) {
            LocLog.log("sim1 getAllCellInfo got 4");
            lastCellLocation = sim1Location;
            addCellFromLocation(sim1Location, CellRecords);
            ExceptionReporter.report(true, "sim1", "getCellLocationGemini");
        } else {
            // On total failure, the SIM state is reported to help tell an absent SIM from a
            // missing API.
            try {
                ExceptionReporter.report(false, "sim1", String.valueOf(telephonyManager.getSimState()));
            } catch (Exception ignored) {
            }
        }

        // May be empty. refreshCells then falls back to SIM2.
        return CellRecords;
    }

    //从Location中添加当前的cell
    private void addCellFromLocation(CellLocation location, List<CellRecord> cells) {
        // Only GSM and CDMA locations produce records. A GSM cell gets type 5 as in
        // addNeighboringCells, and any other type is silently ignored.
        CellRecord record;
        int type = LocationListener.getCellType(location, context);//获取网络类型
        if (type == 1) { //如果当前网络是GSM，则构造GSM类型
            cells.add(buildGsmCell(location, 5));
        } else if (type == 2) {//否则构造CDMA类型
            record = buildCdmaCell(location, type);
            if (record != null)
                cells.add(record);
        }
    }

    //获取SIM2的cellInfo
    private List<CellRecord> getSim2Cells() {
        // Returns null, not an empty list, when there is no second service or the class check
        // fails. refreshCells treats null and empty alike.
        if (secondTelephonyManager == null) {
            ExceptionReporter.report(false, "sim2", "tm2==null");
            return null;
        }

        CellLocation sim2Location = null;
        List<CellRecord> CellRecords = null;

        //如果secondTelephonyManager不是加载到的TelephonyManager类的实例，上报后返回null
        //否则进行将CellLocation转化为CellRecordList的后续处理
        try {
            // When no class loads, cls is null and the exception from isInstance lands in the
            // outer catch, so the method ends with a null result.
            Class<?> cls = loadTelephonyClass();

            if (!cls.isInstance(secondTelephonyManager)) {
                ExceptionReporter.report(false, "sim2", "");
                return null;
            }

            Object tm = cls.cast(secondTelephonyManager); // 转换为加载到的TelephonyManager类

            List<?> allCellInfo = null;
            try {
                // The active-update step applies only when the second service is a
                // TelephonyManager. Failures leave allCellInfo null, and the parsers return null
                // for that.
                allCellInfo = requestAllCellInfo(secondTelephonyManager);
            } catch (NoSuchMethodException e) {
                ExceptionReporter.report(e, "getSim2Cgis");
                LocLog.log("sim2 NoSuchMethodException: getCellLocationGemini");
            } catch (Exception e) {
                ExceptionReporter.report(e, "getSim2Cgis");
                LocLog.log("sim2 exception 3: " + e.toString());
            }
            if (useAllCellInfoApi) {
                CellRecords = parseCellInfosNr(allCellInfo);
            } else {
                CellRecords = parseCellInfos(allCellInfo);
            }

            if (CellRecords == null) {
                CellRecords = new ArrayList<>();
            }

            // The fallback asks the second service for its location with the argument 1, by
            // reflection, only when parsing yielded nothing.
            if (CellRecords.size() == 0) {
                Object obj = null;
                try {
                    obj = ReflectUtils.invoke(tm, "getCellLocationGemini", new Object[]{1});
                } catch (NoSuchMethodException e) {
                    ExceptionReporter.report(e, "getSim2Cgis");
                    LocLog.log("sim2 NoSuchMethodException: getCellLocationGemini");
                } catch (Exception e) {
                    ExceptionReporter.report(e, "getSim2Cgis");
                    LocLog.log("sim2 exception 2: " + e.toString());
                }

                // Any non-null result is stored as lastCellLocation before validation.
                // refreshCells validates it right after the SIM lookups.
                if (obj != null) {
                    sim2Location = (CellLocation) obj;
                    lastCellLocation = sim2Location;
                    addCellFromLocation(sim2Location, CellRecords);
                    ExceptionReporter.report(true, "sim2", "getCellLocationGemini");
                }
            }

        } catch (Exception e) {
            LocLog.log(e.toString());
        }

        if (CellRecords == null || CellRecords.size() == 0)
            ExceptionReporter.report(false, "sim2", "");

        return CellRecords;
    }

    //加载TelephonyManager类
    private Class<?> loadTelephonyClass() {
        // Maps the slot mode to a class name (0 plain TelephonyManager, 1 MSimTelephonyManager, 2
        // TelephonyManager2) and loads it from the system class loader. A load failure is logged
        // and yields null.
        Class<?> telephonyClass = null;
        ClassLoader loader = ClassLoader.getSystemClassLoader();

        int simSlotMode = getSimSlotMode();
        String className = null;
        if (simSlotMode == 0) {
            className = "android.telephony.TelephonyManager";
        } else {
            switch (simSlotMode) {
                case 1:
                    className = "android.telephony.MSimTelephonyManager";
                    break;
                case 2:
                    className = "android.telephony.TelephonyManager2";
                    break;
            }
        }

        try {
            telephonyClass = loader.loadClass(className);
        } catch (Exception e) {
            LocLog.log(e.toString());
        }

        return telephonyClass;
    }

    //解析CellInfo
    private List<CellRecord> parseCellInfos(final List<?> allCellInfo) {
        // Converts platform CellInfo objects to validated CellRecords, puts the first registered
        // cell first, and updates lastCellLocation from the first survivor. Returns null only for
        // null or empty input. Otherwise the result is a list, possibly empty after filtering.
        if (allCellInfo == null || allCellInfo.isEmpty())
            return null;

        List<CellRecord> records = new ArrayList<>();
        // Pairs each record with the CellLocation built for it, so the first record left after
        // filtering can supply lastCellLocation. Lookup depends on CellRecord's equals and
        // hashCode.
        Map<CellRecord, CellLocation> cells = new HashMap<>();
        boolean hasRegistedCell = false;
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Object cellInfo, cellIdentity, signalStrength;

        for (int i = 0; i < allCellInfo.size(); i++) {
            CellInfo info = (CellInfo) allCellInfo.get(i);
            if (info == null)
                continue;
            cellInfo = info;

            try {
                Class<?> cellInfoGsmClass = loader.loadClass("android.telephony.CellInfoGsm");
                Class<?> cellInfoWcdmaClass = loader.loadClass("android.telephony.CellInfoWcdma");
                Class<?> cellInfoLteClass = loader.loadClass("android.telephony.CellInfoLte");
                Class<?> cellInfoCdmaClass = loader.loadClass("android.telephony.CellInfoCdma");

                // 1:GSM 3:WCDMA 4:LTE 2:CDMA
                int type = 0;
                // The checks run in this order. Anything else, NR cells included, keeps type 0 and
                // is skipped.
                if (cellInfoGsmClass.isInstance(cellInfo)) {
                    type = 1;
                } else if (cellInfoWcdmaClass.isInstance(cellInfo)) {
                    type = 3;
                } else if (cellInfoLteClass.isInstance(cellInfo)) {
                    type = 4;
                } else if (cellInfoCdmaClass.isInstance(cellInfo)) {
                    type = 2;
                }

                if (type == 0)
                    continue;

                if (type == 1) {
                    cellInfo = cellInfoGsmClass.cast(cellInfo);
                } else if (type == 3) {
                    cellInfo = cellInfoWcdmaClass.cast(cellInfo);
                } else if (type == 4) {
                    cellInfo = cellInfoLteClass.cast(cellInfo);
                } else if (type == 2) {
                    cellInfo = cellInfoCdmaClass.cast(cellInfo);
                }
                // Both are read by reflection. signalStrength may be null, which the LTE branch
                // checks for explicitly.
                cellIdentity = ReflectUtils.invoke(cellInfo, "getCellIdentity", new Object[0]);
                signalStrength = ReflectUtils.invoke(cellInfo, "getCellSignalStrength", new Object[0]);
                if (cellIdentity == null)
                    continue;

                CellRecord cellRecord = null;
                CellLocation location = null;
                int lat, lon;
                // The CDMA identity is turned into a CdmaCellLocation and passed through
                // buildCdmaCell, so the same field mapping and coordinate zeroing apply here as
                // for direct CDMA locations.
                if (type == 2) { //CDMA类型
                    CdmaCellLocation cdma = new CdmaCellLocation();
                    int systemId = ReflectUtils.invokeInt(cellIdentity, "getSystemId", new Object[0]);
                    int networkId = ReflectUtils.invokeInt(cellIdentity, "getNetworkId", new Object[0]);
                    int baseStationId = ReflectUtils.invokeInt(cellIdentity, "getBasestationId", new Object[0]);
                    lon = ReflectUtils.invokeInt(cellIdentity, "getLongitude", new Object[0]);
                    lat = ReflectUtils.invokeInt(cellIdentity, "getLatitude", new Object[0]);
                    cdma.setCellLocationData(baseStationId, lat, lon, systemId, networkId);
                    location = cdma;
                    cellRecord = buildCdmaCell(location, type);
                } else if (type == 4) {//否则处理4G的cell
                    LteCellLocation lte = null;
                    cellRecord = new CellRecord();
                    String[] mccMnc = LocationListener.getMccMnc(context);
                    cellRecord.mcc = mccMnc[0];
                    cellRecord.mnc = mccMnc[1];
                    cellRecord.lac = ReflectUtils.invokeInt(cellIdentity, "getTac", new Object[0]);
                    cellRecord.cid = ReflectUtils.invokeInt(cellIdentity, "getCi", new Object[0]);
                    cellRecord.dbm = signalDbm;
                    cellRecord.type = 4;
                    cellRecord.pci = ReflectUtils.invokeInt(cellIdentity, "getPci", new Object[0]);
                    cellRecord.arfcn = ReflectUtils.invokeInt(cellIdentity, "getEarfcn", 0, new Object[0]);
                    if (signalStrength != null) {
                        cellRecord.rsrp = ReflectUtils.invokeInt(signalStrength, "getRsrp", 0, new Object[0]);
                        cellRecord.rsrq = ReflectUtils.invokeInt(signalStrength, "getRsrq", 0, new Object[0]);
                    }
                    cellRecord.timeSec = System.currentTimeMillis() / 1000;
                    location = lte = new LteCellLocation(cellRecord.lac, cellRecord.cid);
                } else { // GSM或WCDMA类型
                    // GSM and WCDMA identities are wrapped in a GsmCellLocation so buildGsmCell
                    // can fill the record, keeping type 1 or 3.
                    int lac = ReflectUtils.invokeInt(cellIdentity, "getLac", new Object[0]);
                    int cid = ReflectUtils.invokeInt(cellIdentity, "getCid", new Object[0]);
                    GsmCellLocation gsm = new GsmCellLocation();
                    gsm.setLacAndCid(lac, cid);
                    location = gsm;
                    cellRecord = buildGsmCell(location, type);
                }
                if (cellRecord == null)
                    continue;

                cells.put(cellRecord, location);

                // Shadows the field. A per-cell reading replaces the global one only when strictly
                // between -113 and 0: -85 is taken, while -113 or 0 keeps the value already set.
                int signalDbm = ReflectUtils.invokeInt(signalStrength, "getDbm", -113, new Object[0]);
                if (signalDbm > -113 && signalDbm < 0)
                    cellRecord.dbm = signalDbm;

                //对于不是CDMA类型，获取cell的MNC和MCC码
                if (type != 2) {
                    try {
                        int mcc = ReflectUtils.invokeInt(cellIdentity, "getMcc", new Object[0]);
                        int mnc = ReflectUtils.invokeInt(cellIdentity, "getMnc", new Object[0]);
                        // Integer.MAX_VALUE is how the platform reports an unavailable MCC or MNC.
                        // The identity values replace the operator ones only when both are
                        // available.
                        if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE) {
                            cellRecord.mcc = String.valueOf(mcc);
                            cellRecord.mnc = String.valueOf(mnc);
                        }
                    } catch (Exception e) {
                        ExceptionReporter.report(e, "retrieveCgisLte");
                    }
                }

                // Only the first registered cell is flagged and moved to the front. Later
                // registered cells are appended without the flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && !hasRegistedCell && info.isRegistered()) {
                    hasRegistedCell = true;
                    cellRecord.registered = true;
                    records.add(0, cellRecord);
                } else {
                    records.add(cellRecord);
                }
            } catch (Exception e) {
                ExceptionReporter.report(e, "retrieveCgisLte");
                LocLog.log(e.toString());
            }
        }

        /*
        过滤无效的cell记录，并用第一个有效记录对应的位置更新lastCellLocation
         */
        if (!records.isEmpty()) {
            // A single pass that drops invalid records while keeping a registered cell available
            // for the strict checks. If none was registered, every record is flagged and checked
            // with the strict rules. Example: for [A registered and invalid, B unregistered], A is
            // removed and the flag turns false, so B is flagged registered and must pass the
            // identity rules.
            Iterator<CellRecord> it = records.iterator();
            while (it.hasNext()) {
                CellRecord cell = it.next();
                //如果没有注册过，则认为记录已经满足registered条件
                if (!hasRegistedCell)
                    cell.registered = true;
                if (!isValidRecord(cell)) {
                    hasRegistedCell = hasRegistedCell && !cell.registered;
                    it.remove();
                } else {
                    hasRegistedCell = true;
                }
            }
            if (!records.isEmpty()) {
                // The first survivor's paired location becomes the new lastCellLocation. The map
                // can miss if the record's state changed after it was put, and then the field is
                // left untouched.
                CellLocation cellLocation = cells.get(records.get(0));
                if (cellLocation != null) {
                    lastCellLocation = cellLocation;
                }
            }
        }

        return records;
    }

    //parseCellInfos的另一种实现方式，思路和上面的很接近，额外支持5G(NR)
    private List<CellRecord> parseCellInfosNr(final List<?> allCellInfo) {
        // Follows the same steps and filter pass as parseCellInfos, adding NR cells as type 6 on
        // Android Q and later, SNR and CSI measurements, and the age of each reading.
        if (allCellInfo == null || allCellInfo.isEmpty())
            return null;

        List<CellRecord> records = new ArrayList<>();
        Map<CellRecord, CellLocation> cells = new HashMap<>();
        boolean hasRegistedCell = false;
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Object cellInfo,cellIdentity, signalStrength;

        for (int i = 0; i < allCellInfo.size(); i++) {
            CellInfo info = (CellInfo) allCellInfo.get(i);
            if (info == null)
                continue;
            cellInfo = info;

            try {
                Class<?> cellInfoGsmClass = loader.loadClass("android.telephony.CellInfoGsm");
                Class<?> cellInfoWcdmaClass = loader.loadClass("android.telephony.CellInfoWcdma");
                Class<?> cellInfoLteClass = loader.loadClass("android.telephony.CellInfoLte");
                Class<?> cellInfoCdmaClass = loader.loadClass("android.telephony.CellInfoCdma");
                //大于等于Build.VERSION_CODES.Q的时候，加载"android.telephony.CellInfoNr"
                Class<?> cellInfoNrClass = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? loader.loadClass("android.telephony.CellInfoNr") : null;

                //判断cell类型：1:GSM 3:WCDMA 4:LTE 2:CDMA 6:5G NR
                int type = 0;
                if (cellInfoGsmClass.isInstance(cellInfo)) {
                    type = 1;
                } else if (cellInfoWcdmaClass.isInstance(cellInfo)) {
                    type = 3;
                } else if (cellInfoLteClass.isInstance(cellInfo)) {
                    type = 4;
                } else if (cellInfoCdmaClass.isInstance(cellInfo)) {
                    type = 2;
                } else if (cellInfoNrClass != null && cellInfoNrClass.isInstance(cellInfo)) {
                    type = 6;
                }

                if (type == 0)
                    continue;

                //将上面的信息装载到对应的Cell明细类中
                if (type == 1) {
                    cellInfo = cellInfoGsmClass.cast(cellInfo);
                } else if (type == 3) {
                    cellInfo = cellInfoWcdmaClass.cast(cellInfo);
                } else if (type == 4) {
                    cellInfo = cellInfoLteClass.cast(cellInfo);
                } else if (type == 2) {
                    cellInfo = cellInfoCdmaClass.cast(cellInfo);
                } else if (type == 6) {
                    cellInfo = cellInfoNrClass.cast(cellInfo);
                }
                cellIdentity = ReflectUtils.invoke(cellInfo, "getCellIdentity", new Object[0]);
                signalStrength = ReflectUtils.invoke(cellInfo, "getCellSignalStrength", new Object[0]);

                if (cellIdentity == null)
                    continue;
                //创建一个cell位置和cellrecord记录
                CellRecord cellRecord = null;
                CellLocation location = null;
                int lat, lon;
                //尝试构造cell位置和具体的类型信息
                if (type == 2) {
                    CdmaCellLocation cdma = new CdmaCellLocation();
                    int systemId = ReflectUtils.invokeInt(cellIdentity, "getSystemId", new Object[0]);
                    int networkId = ReflectUtils.invokeInt(cellIdentity, "getNetworkId", new Object[0]);
                    int baseStationId = ReflectUtils.invokeInt(cellIdentity, "getBasestationId", new Object[0]);
                    lon = ReflectUtils.invokeInt(cellIdentity, "getLongitude", new Object[0]);
                    lat = ReflectUtils.invokeInt(cellIdentity, "getLatitude", new Object[0]);
                    cdma.setCellLocationData(baseStationId, lat, lon, systemId, networkId);
                    location = cdma;
                    cellRecord = buildCdmaCell(location, type);
                } else if (type == 4) {
                    // Same as the LTE branch of parseCellInfos, with the addition of the RSSNR
                    // value as snr.
                    cellRecord = new CellRecord();
                    String[] mccMnc = LocationListener.getMccMnc(context);
                    cellRecord.mcc = mccMnc[0];
                    cellRecord.mnc = mccMnc[1];
                    cellRecord.lac = ReflectUtils.invokeInt(cellIdentity, "getTac", new Object[0]);
                    cellRecord.cid = ReflectUtils.invokeInt(cellIdentity, "getCi", new Object[0]);
                    cellRecord.dbm = signalDbm;
                    cellRecord.type = 4;
                    cellRecord.pci = ReflectUtils.invokeInt(cellIdentity, "getPci", new Object[0]);
                    cellRecord.arfcn = ReflectUtils.invokeInt(cellIdentity, "getEarfcn", 0, new Object[0]);
                    if (signalStrength != null) {
                        cellRecord.rsrp = ReflectUtils.invokeInt(signalStrength, "getRsrp", 0, new Object[0]);
                        cellRecord.rsrq = ReflectUtils.invokeInt(signalStrength, "getRsrq", 0, new Object[0]);
                        cellRecord.snr = ReflectUtils.invokeInt(signalStrength, "getRssnr", 0, new Object[0]);
                    }
                    //记录cell产生的时间戳
                    cellRecord.timeSec = System.currentTimeMillis() / 1000;
                    location = new LteCellLocation(cellRecord.lac, cellRecord.cid);
                } else if (type == 6) {
                    //5g的cell信息
                    cellRecord = new CellRecord();
                    // NR cells take MCC and MNC from the identity's string getters rather than
                    // from the operator, store the long nci instead of cid, and default every
                    // measurement to 0 when the strength object is missing.
                    String[] mccMnc = new String[]{
                            ReflectUtils.invokeString(cellIdentity, "getMccString"),
                            ReflectUtils.invokeString(cellIdentity, "getMncString")
                    };
                    cellRecord.mcc = mccMnc[0];
                    cellRecord.mnc = mccMnc[1];
                    cellRecord.lac = ReflectUtils.invokeInt(cellIdentity, "getTac", new Object[0]);
                    cellRecord.nci = ReflectUtils.invokeLong(cellIdentity, "getNci");
                    cellRecord.dbm = signalDbm;
                    cellRecord.type = 6;
                    cellRecord.pci = ReflectUtils.invokeInt(cellIdentity, "getPci", new Object[0]);
                    cellRecord.arfcn = ReflectUtils.invokeInt(cellIdentity, "getNrarfcn", 0, new Object[0]);
                    if (signalStrength != null) {
                        cellRecord.rsrp = ReflectUtils.invokeInt(signalStrength, "getSsRsrp", 0, new Object[0]);
                        cellRecord.rsrq = ReflectUtils.invokeInt(signalStrength, "getSsRsrq", 0, new Object[0]);
                        cellRecord.snr = ReflectUtils.invokeInt(signalStrength, "getSsSinr", 0, new Object[0]);
                        cellRecord.csiRsrp = ReflectUtils.invokeInt(signalStrength, "getCsiRsrp", 0, new Object[0]);
                        cellRecord.csiRsrq = ReflectUtils.invokeInt(signalStrength, "getCsiRsrq", 0, new Object[0]);
                        cellRecord.csiSinr = ReflectUtils.invokeInt(signalStrength, "getCsiSinr", 0, new Object[0]);

                    }
                    cellRecord.timeSec = System.currentTimeMillis() / 1000;
                    // An NrCellLocation is paired with the record so that an NR first record still
                    // has a map entry for lastCellLocation.
                    location = new NrCellLocation();
                } else {
                    //将gsm的cell信息转成cellRecord
                    int lac = ReflectUtils.invokeInt(cellIdentity, "getLac", new Object[0]);
                    int cid = ReflectUtils.invokeInt(cellIdentity, "getCid", new Object[0]);
                    GsmCellLocation gsm = new GsmCellLocation();
                    gsm.setLacAndCid(lac, cid);
                    location = gsm;
                    cellRecord = buildGsmCell(location, type);
                }
                if (cellRecord == null)
                    continue;
                // cell信息距今的时间(毫秒)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    cellRecord.ageMs = SystemClock.elapsedRealtime() - info.getTimestampMillis();
                else if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    cellRecord.ageMs = (long)((SystemClock.elapsedRealtimeNanos() - info.getTimeStamp()) / 1000000D);

                cells.put(cellRecord, location);

                int signalDbm = ReflectUtils.invokeInt(signalStrength, "getDbm", -113, new Object[0]);
                if (signalDbm > -113 && signalDbm < 0)
                    cellRecord.dbm = signalDbm;

                //非CDMA类型，从cellIdentity获取MCC和MNC
                if (type != 2) {
                    try {
                        // For NR identities these lookups may fail. Any exception is reported, and
                        // the MCC and MNC strings already set stay in place.
                        int mcc = ReflectUtils.invokeInt(cellIdentity, "getMcc", new Object[0]);
                        int mnc = ReflectUtils.invokeInt(cellIdentity, "getMnc", new Object[0]);
                        if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE) {
                            cellRecord.mcc = String.valueOf(mcc);
                            cellRecord.mnc = String.valueOf(mnc);
                        }
                    } catch (Exception e) {
                        ExceptionReporter.report(e, "retrieveCgisLte5g");
                    }
                }
                //第一个已注册的cell放在列表首部，其余加到尾部
                if (!hasRegistedCell && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&  info.isRegistered()) {
                    hasRegistedCell = true;
                    cellRecord.registered = true;
                    records.add(0, cellRecord);
                } else {
                    records.add(cellRecord);
                }
            } catch (Exception e) {
                ExceptionReporter.report(e, "retrieveCgisLte5g");
                LocLog.log(e.toString());
            }
        }

        /*
            过滤无效的cell记录，并用第一个有效记录对应的位置更新lastCellLocation
         */
        if (!records.isEmpty()) {
            // The same registered-flag filter as in parseCellInfos, so both parsers drop and
            // reorder records identically.
            Iterator<CellRecord> it = records.iterator();
            while (it.hasNext()) {
                CellRecord cell = it.next();
                if (!hasRegistedCell)
                    cell.registered = true;
                if (!isValidRecord(cell)) {
                    hasRegistedCell = hasRegistedCell && !cell.registered;
                    it.remove();
                } else {
                    hasRegistedCell = true;
                }
            }
            if (!records.isEmpty()) {
                CellLocation cellLocation = cells.get(records.get(0));
                if (cellLocation != null) {
                    lastCellLocation = cellLocation;
                }
            }
        }

        return records;
    }

    //构造GSM类型的手机cell
    private CellRecord buildGsmCell(CellLocation location, int cellType) {
        // The cast assumes a GsmCellLocation, as all callers pass one. The type is taken from the
        // caller, and dbm is the current global signalDbm until a caller overrides it.
        GsmCellLocation gsmCellLoc = (GsmCellLocation) location;
        CellRecord record = new CellRecord();
        String[] mccMnc = LocationListener.getMccMnc(context);
        record.mcc = mccMnc[0];
        record.mnc = mccMnc[1];
        record.lac = gsmCellLoc.getLac();
        record.cid = gsmCellLoc.getCid();
        record.dbm = signalDbm;
        record.type = cellType;
        record.timeSec = System.currentTimeMillis() / 1000;
        return record;
    }

    //GSM邻居cell的解析，传入参数NeighboringCellInfo是一个过时的结构
    @SuppressWarnings("deprecation")
    private CellRecord buildNeighborCell(final NeighboringCellInfo cell) {
        // Returns null below ECLAIR or on any exception, and callers skip null.
        if (LocationListener.sdkInt() < Build.VERSION_CODES.ECLAIR) {
            LocLog.log("api" + LocationListener.sdkInt() + " do not support NeighboringCellInfo");
            return null;
        }
        try {
            CellRecord record = new CellRecord();
            String[] mccMnc = LocationListener.getMccMnc(context);
            record.mcc = mccMnc[0];
            record.mnc = mccMnc[1];
            record.lac = cell.getLac();
            record.cid = cell.getCid();
            int rssi = cell.getRssi();
            // An rssi of 0x63 gives a dbm of -1 instead of a converted value.
            record.dbm = (rssi != 0x63) ? LocationListener.toDbm(rssi) : -1;
            if (cell.getPsc() != -1)
                LocLog.log("nb Primary Scrambling Code #" + cell.getPsc());
            return record;
        } catch (Exception e) {
            ExceptionReporter.report(e, "getGsm");
        }
        return null;
    }

    //向系统请求cell的更新
    private void requestCellUpdate() {
        // Exceptions are logged, and the timestamp is updated even when the request fails, so
        // isStale measures from the last attempt.
        try {
            CellLocation.requestLocationUpdate();
        } catch (Exception e) {
            LocLog.log(e.toString());
        }
        lastRequestTime = LocationListener.elapsedRealtime();
    }

    private void registerPhoneStateListener() {
        phoneStateListener = new PhoneStateListener() {

            @Override
            //Cell监听器
            public void onCellLocationChanged(CellLocation location) {
                // An invalid location is ignored, but through isValidCellLocation it still resets
                // networkType to 0.
                if (!isValidCellLocation(location)) {
                    LocLog.log("cell state change: cellloc invalid");
                    return;
                }
                lastCellLocation = location;
            }

            @Override
            public void onSignalStrengthChanged(int asu) {
                // Only known types 1 to 4 convert asu to dBm. With type 0 the value stays -113,
                // which setSignalDbm treats as a reset.
                int dbm = -113;
                switch (networkType) {
                    case 2:
                        dbm = LocationListener.toDbm(asu);
                        break;
                    case 1:
                    case 3:
                    case 4:
                        dbm = LocationListener.toDbm(asu);
                        break;
                    default:
                        break;
                }
                setSignalDbm(dbm);
            }

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                if (signalStrength == null)
                    return;
                int dbm = -113;

                // With the new API the radio technology is found from the SignalStrength itself.
                // The older path depends on networkType, so it yields -113 before any refresh sets
                // a type.
                if (Apollo.getInstance().isNewSignalApi()){
                    dbm = getSignalDbm(signalStrength);
                }else {
                    switch (networkType) {
                        case 2:
                            dbm = signalStrength.getCdmaDbm();
                            break;
                        case 1:
                            dbm = LocationListener.toDbm(signalStrength.getGsmSignalStrength());
                            break;
                        case 3:
                        case 4:
                            dbm = LocationListener.toDbm(signalStrength.getGsmSignalStrength());
                            break;
                        default:
                            break;
                    }
                }
                setSignalDbm(dbm);
            }

            @Override
            /*
                handle the ServiceState
             */
            public void onServiceStateChanged(ServiceState serviceState) {
                // Returning to service triggers a fresh update request and sends status 0 for
                // "cell". Losing service clears cells, location and type, and sends status 1.
                // Other states change nothing.
                switch (serviceState.getState()) {
                    case ServiceState.STATE_IN_SERVICE:
                        LocLog.log("phone: STATE_IN_SERVICE");
                        requestCellUpdate();
                        LocationStatusBroadcaster.getInstance().sendStatus("cell", 0);
                        break;
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        LocLog.log("phone: STATE_OUT_OF_SERVICE");
                        clearCells();
                        LocationStatusBroadcaster.getInstance().sendStatus("cell", 1);
                        break;
                    default:
                        break;
                }
            }

        };

        // The listen constant is looked up by name. If the lookup fails it stays 0, and only
        // cell-location and service-state changes are registered.
        int listenEvent = 0;
        // The constant's name differs by SDK level: the singular name is looked up below
        // ECLAIR_MR1, the plural one from that level on.
        if (LocationListener.sdkInt() < Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                listenEvent = ReflectUtils.getStaticInt("android.telephony.PhoneStateListener",
                        "LISTEN_SIGNAL_STRENGTH");
            } catch (Exception e) {
                ExceptionReporter.report(e, "initPhoneStateListener");
                LocLog.log(e.toString());
            }
        } else {
            try {
                listenEvent = ReflectUtils.getStaticInt("android.telephony.PhoneStateListener",
                        "LISTEN_SIGNAL_STRENGTHS");
            } catch (Exception e) {
                ExceptionReporter.report(e, "initPhoneStateListener");
                LocLog.log(e.toString());
            }
        }

        // This call is outside a try, so its exceptions reach init's catch. The call with the
        // signal event is guarded here.
        if (listenEvent == 0) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SERVICE_STATE);
        } else {
            try {
                telephonyManager.listen(phoneStateListener, listenEvent | PhoneStateListener.LISTEN_CELL_LOCATION
                        | PhoneStateListener.LISTEN_SERVICE_STATE);
            } catch (Exception e) {
                LocLog.log(e.toString());
            }
        }

        // Modes 0 and 2 both look up "phone2", and mode 1 looks up "phone_msim". Any Throwable
        // leaves the second manager null, which turns off both the SIM2 lookup and the GSM path in
        // addCdmaCell.
        try {
            int mode = getSimSlotMode();
            switch (mode) {
                case 0:
                    secondTelephonyManager = LocationListener.getSystemService(context, "phone2");
                    break;
                case 1:
                    secondTelephonyManager = LocationListener.getSystemService(context,"phone_msim");
                    break;
                case 2:
                    secondTelephonyManager = LocationListener.getSystemService(context,"phone2");
                    break;
            }
        } catch (Throwable e) {
            LocLog.log(e.toString());
        }

        if (secondTelephonyManager != null)
            LocLog.log("set sim2 state listener success " + secondTelephonyManager.getClass().getName());
        else
            LocLog.log("set sim2 state listener failed");
    }

    /**
     * -113 resets the field without touching any record. Another value is stored and, for types 1
     * to 4, copied into the current first record. For example, -80 with networkType 4 sets
     * cellRecords.get(0).dbm to -80.
     */
    private void setSignalDbm(int dbm) {
        if (dbm == -113) {
            signalDbm = -113;
            return;
        }
        signalDbm = dbm;
        switch (networkType) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (cellRecords != null && !cellRecords.isEmpty()) {
                    try {
                        //修改cellRecord中的信号强度信息
                        cellRecords.get(0).dbm = signalDbm;
                    } catch (Exception e) {
                        LocLog.log(e.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists are cleared in place because getCellRecords returns copies. lastCell and signalDbm are
     * kept.
     */
    private void clearCells() {
        lastCellLocation = null;
        networkType = 0;
        if (cellRecords != null)
            cellRecords.clear();
    }


    /**
     * For GSM-family signals, the order of preference is LTE RSRP, then TD-SCDMA RSCP when within
     * -110..-25, then WCDMA RSCP, then the GSM value. For CDMA, EVDO wins when it is not -120 and
     * CDMA is -120 or no weaker: CDMA -90 with EVDO -100 gives -100.
     */
    private int getSignalDbm(SignalStrength mSignalStrength){
        int dbm = -113;
        if (mSignalStrength.isGsm()){
            dbm = getLteRsrp(mSignalStrength);
            if (dbm == maxValue) {
                if (isTdScdmaInvalid(mSignalStrength)) {
                    if (getWcdmaRscp(mSignalStrength) == maxValue) {
                        dbm = getGsmDbm(mSignalStrength);
                    } else {
                        dbm = getWcdmaRscp(mSignalStrength);
                    }
                } else {
                    dbm = getTdScdmaRscp(mSignalStrength);
                }
            }
        } else {
            // for cdma
            final int cdmaDbm   = mSignalStrength.getCdmaDbm();
            final int evdoDbm   = mSignalStrength.getEvdoDbm();
            dbm = (evdoDbm != -120 && (cdmaDbm == -120 || cdmaDbm >= evdoDbm)) ? evdoDbm : cdmaDbm;
        }
        return dbm;
    }

    private int getWcdmaRscp(SignalStrength mSignalStrength) {
        // A hidden field read by name. Absence yields maxValue, which makes getSignalDbm fall back
        // to the GSM value.
        return com.didi.mapbizinterface.util.FieldReader.getIntField(SignalStrength.class, mSignalStrength, "mWcdmaRscp", maxValue);
    }

    /**
     * Reads the hidden mLteRsrp field and returns maxValue on any failure. The failure is reported
     * only when the current epoch second is a multiple of 60, which limits repeated reports.
     */
    private int getLteRsrp(SignalStrength mSignalStrength){
        int dbm = maxValue;
        try {
            final Field mLteRsrp = SignalStrength.class.getDeclaredField("mLteRsrp");
            mLteRsrp.setAccessible(true);
            dbm = mLteRsrp.getInt(mSignalStrength);
        } catch (Exception e) {
            if (System.currentTimeMillis() / 1000 % 60 == 0) {
                ExceptionReporter.report(e, "getLteDbm");
            }
        }
        return dbm;
    }

    /**
     * asu 99 means no value and gives -1. Otherwise dBm = -113 + 2 * asu, so asu 20 gives -73.
     */
    private int getGsmDbm(SignalStrength ss){
        int dBm = -1;
        int level = ss.getGsmSignalStrength();
        int asu = (level == 99 ? -1 : level);
        if (asu != -1) {
            dBm = -113 + 2 * asu;
        }
        return dBm;
    }

    private boolean isTdScdmaInvalid(SignalStrength mSignalStrength){
        int tdScdmaRscp = getTdScdmaRscp(mSignalStrength);
        // A reading counts as invalid when absent or outside -110..-25. For example, -120 and -20
        // are both invalid, so WCDMA or GSM is used instead.
        return tdScdmaRscp == maxValue || tdScdmaRscp > -25 || tdScdmaRscp < -110;
    }

    private int getTdScdmaRscp(SignalStrength mSignalStrength) {
        return com.didi.mapbizinterface.util.FieldReader.getIntField(SignalStrength.class, mSignalStrength, "mTdScdmaRscp", maxValue);
    }

    /**
     * Does nothing. Teardown of the listener and the state is done by stop.
     */
    public void release() {

    }

}
