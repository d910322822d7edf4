/*
 * Answers location queries by combining a rolling in-memory cache of recent valid fixes with reads
 * from PassiveLocationCache, GpsManager and NetworkLocationManager. The cache is fed by a passive
 * callback that startListening registers with LocationCoordinator and stopListening unregisters,
 * so getLastLocations stays empty until listening has started. Each DIDILocation list result
 * passes every entry through DIDILocation.copy, while getBestLocation returns the chosen fix
 * itself. One instance is created lazily through the holder class.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.LocationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class LocationProvider implements LocationService {
  private LocationProvider() {
  }

  private static class InstanceHolder {
    static LocationProvider instance = new LocationProvider();
  }

  public static LocationProvider getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * At 20 entries the oldest fix is evicted before each new one is added, so the cache keeps the
   * last 20 valid fixes in arrival order.
   */
  private final int maxCacheSize = 20;
  private Queue<DIDILocation> locationCache
      = new ArrayBlockingQueue<DIDILocation>(maxCacheSize);

  private LocationCallback listener = new LocationCallback() {

    @Override
    public void onLocation(DIDILocation location, long gpsSwitchState) {
      // Invalid fixes never reach the cache. The removal is needed because
      // ArrayBlockingQueue.offer returns false on a full queue, which would drop new fixes instead
      // of old ones.
      if (LocationListener.isValidLocation(location)) {
        // Drop the oldest entry once the cache is full
        if (locationCache.size() == maxCacheSize) {
          locationCache.remove();
        }
        locationCache.offer(location);
      }
    }

    // Error callbacks are ignored and never touch the cache.
    @Override
    public void onCellLocation(LocationError location,
                               long gpsSwitchState) {}
  };

  @Override
  public List<DIDILocation> getRecentLocations(int maxCount) {
    List<DIDILocation> locs = new ArrayList<DIDILocation>();
    // Only fixes whose timestamp is at most 30000 ms before now are kept; a fix stamped 31 s ago
    // is skipped. A null result from the cache yields an empty list.
    List<DIDILocation> cacheLocs = PassiveLocationCache.getInstance()
        .getLocations(maxCount);

    if (cacheLocs != null) {
      for (DIDILocation location : cacheLocs) {
        long interval = System.currentTimeMillis()
            - location.getTime();
        if (interval <= 30000) {
          locs.add(DIDILocation.copy(location));
        }
      }
    }

    return locs;
  }

  @Override
  public List<DIDILocation> getAllLocations(int maxCount) {
    List<DIDILocation> locs = new ArrayList<DIDILocation>();
    // Same as getRecentLocations but without the age filter.
    List<DIDILocation> cacheLocs = PassiveLocationCache.getInstance()
        .getLocations(maxCount);

    if (cacheLocs != null) {
      for (DIDILocation location : cacheLocs) {
        locs.add(DIDILocation.copy(location));
      }
    }

    return locs;
  }

  @Override
  public void startListening(Context context) {
    LocationCoordinator.getInstance()
        .addPassiveListener(listener);
  }

  @Override
  public void stopListening() {
    LocationCoordinator.getInstance()
        .removePassiveListener(listener);
  }


  @Override
  public List<DIDILocation> getLastLocations(int count) {
    // Snapshots the queue into a list ordered oldest to newest.
    DIDILocation[] tmpArray = new DIDILocation[0];
    List<DIDILocation> locations = new ArrayList<DIDILocation>(Arrays.asList(locationCache.toArray(tmpArray)));

    int size = locations.size();
    if(size > 0){
      // Takes the newest count entries from the tail, clamping count to size: with 5 cached and
      // count 3 this is subList(2, 5); with count 8 it is all 5.
      List<DIDILocation> subList = locations.subList(size - (count >= size ? size : count),size);
      List<DIDILocation> list = new ArrayList<DIDILocation>();
      for(DIDILocation loc : subList){

        list.add(DIDILocation.copy(loc));
      }
      return list;
    }
    return locations;
  }

  /**
   * Returns the non-null argument with the later time; on equal times locB wins, and null comes
   * back only when both are null.
   */
  private DIDILocation pickNewerLocation(DIDILocation locA,
                                         DIDILocation locB) {
    DIDILocation ret = null;
    if (locA != null && locB != null) {
      if (locA.getTime() <= locB.getTime()) {
        ret = locB;
      } else {
        ret = locA;
      }
    } else if (locA != null) {
      ret = locA;
    } else if (locB != null) {
      ret = locB;
    }
    return ret;
  }

  @Override
  public DIDILocation getBestLocation(int type) {
    DIDILocation gpsLoc = DIDILocation
        .fromGpsLocation(GpsManager.getInstance()
            .getLastLocation());
    DIDILocation networkLoc = NetworkLocationManager.getInstance()
        .getLastLocation(1);
    DIDILocation passiveLoc = PassiveLocationCache.getInstance()
        .getLastLocation();

    // Invalid fixes become null so pickNewerLocation treats them as absent.
    if (!LocationListener.isValidLocation(gpsLoc)) {
      gpsLoc = null;
    }

    if (!LocationListener.isValidLocation(networkLoc)) {
      networkLoc = null;
    }

    if (!LocationListener.isValidLocation(passiveLoc)) {
      passiveLoc = null;
    }

    DIDILocation bestLocation = null;
    // Type 0 picks the newest of all three sources, type 1 only GPS fixes, type 2 only non-GPS
    // fixes; any other type returns null.
    switch (type) {
      case 0:
        bestLocation = pickNewerLocation(
            pickNewerLocation(passiveLoc, gpsLoc),
            networkLoc);
        break;

      case 1:
        // A passive fix counts as GPS only when its provider is "gps"; it then competes with
        // gpsLoc by time.
        if (passiveLoc != null
            && "gps".equals(passiveLoc.getProvider())) {
          bestLocation = pickNewerLocation(passiveLoc, gpsLoc);
        } else if (gpsLoc != null) {
          bestLocation = gpsLoc;
        }
        break;

      case 2:
        if (passiveLoc != null
            && !"gps".equals(passiveLoc.getProvider())) {
          bestLocation = pickNewerLocation(passiveLoc, networkLoc);
        } else if (networkLoc != null) {
          bestLocation = networkLoc;
        }
        break;
    }

    return bestLocation;
  }


  /**
   * Returns the wrapper's list directly, requested with the flag true.
   */
  @Override
  public List<LocDataDef.LocWifiInfo> getWifiInfo() {
    List<LocDataDef.LocWifiInfo> wifiInfoList = WifiManagerWrapper.getInstance().
        getWifiInfos(true);
    return wifiInfoList;
  }
}
