package com.didi.sdk.business.core.locationreport.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.api.BusinessApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's SQLite database, with the billing track points: each row's id is its sequence.
 */
public final class DriverDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "location_report";
    private static DriverDatabase instance;

    private final Context context;

    private DriverDatabase(Context context) {
        super(context, "driver.db", null, 1);
        this.context = context;
    }

    /** The database of the app's context. */
    public static synchronized DriverDatabase getInstance() {
        Context context = BusinessApi.getInstance().getAppContext();
        if (instance == null || instance.context != context) {
            instance = new DriverDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT NOT NULL,"
                + " serving_status INTEGER, serving_active INTEGER, order_name TEXT,"
                + " latitude REAL, longitude REAL, time_millis INTEGER, accuracy REAL, speed REAL,"
                + " altitude REAL, provider TEXT, fix_latitude REAL, fix_longitude REAL, fix_altitude REAL,"
                + " fix_speed REAL, fix_accuracy REAL, fix_bearing REAL, extra_point BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The new row's id, also set as the report's recordId; -1 when it failed. */
    public long insert(LocationReport report) {
        ContentValues values = new ContentValues();
        values.put("phone", report.sourceTag);
        if (report.servingState != null) {
            values.put("serving_status", report.servingState.status);
            values.put("serving_active", report.servingState.active);
            values.put("order_name", report.servingState.orderName);
        }
        if (report.sample != null) {
            values.put("latitude", report.sample.latitude);
            values.put("longitude", report.sample.longitude);
            values.put("time_millis", report.sample.timeMillis);
            values.put("accuracy", report.sample.accuracy);
            values.put("speed", report.sample.speed);
            values.put("altitude", report.sample.altitude);
            values.put("provider", report.sample.provider);
        }
        if (report.fix != null) {
            values.put("fix_latitude", report.fix.latitude);
            values.put("fix_longitude", report.fix.longitude);
            values.put("fix_altitude", report.fix.altitude);
            values.put("fix_speed", report.fix.speed);
            values.put("fix_accuracy", report.fix.accuracy);
            values.put("fix_bearing", report.fix.bearing);
        }
        values.put("extra_point", ExtraPointCodec.toBytes(report.extraPoint));
        long id = getWritableDatabase().insert(TABLE, null, values);
        if (id != LocationDao.INVALID_ID) {
            report.recordId = id;
        }
        return id;
    }

    /** Up to limit rows of the phone, oldest first; none for no phone. */
    public List<LocationReport> queryLocationReports(String phone, int limit) {
        List<LocationReport> reports = new ArrayList<>();
        if (phone == null) {
            return reports;
        }
        try (Cursor c = getReadableDatabase().query(TABLE, null, "phone = ?", new String[] {phone},
                null, null, "id ASC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                LocationReport report = new LocationReport();
                report.recordId = c.getLong(c.getColumnIndexOrThrow("id"));
                report.sourceTag = c.getString(c.getColumnIndexOrThrow("phone"));
                report.servingState = new LocationReport.ServingState(c.getInt(c.getColumnIndexOrThrow("serving_status")),
                        c.getString(c.getColumnIndexOrThrow("order_name")), c.getInt(c.getColumnIndexOrThrow("serving_active")));
                LocationReport.LocationSample sample = new LocationReport.LocationSample();
                sample.latitude = c.getDouble(c.getColumnIndexOrThrow("latitude"));
                sample.longitude = c.getDouble(c.getColumnIndexOrThrow("longitude"));
                sample.timeMillis = c.getLong(c.getColumnIndexOrThrow("time_millis"));
                sample.accuracy = c.getDouble(c.getColumnIndexOrThrow("accuracy"));
                sample.speed = c.getDouble(c.getColumnIndexOrThrow("speed"));
                sample.altitude = c.getDouble(c.getColumnIndexOrThrow("altitude"));
                sample.provider = c.getString(c.getColumnIndexOrThrow("provider"));
                report.sample = sample;
                LocationReport.Fix fix = new LocationReport.Fix();
                fix.latitude = c.getFloat(c.getColumnIndexOrThrow("fix_latitude"));
                fix.longitude = c.getFloat(c.getColumnIndexOrThrow("fix_longitude"));
                fix.altitude = c.getFloat(c.getColumnIndexOrThrow("fix_altitude"));
                fix.speed = c.getFloat(c.getColumnIndexOrThrow("fix_speed"));
                fix.accuracy = c.getFloat(c.getColumnIndexOrThrow("fix_accuracy"));
                fix.bearing = c.getFloat(c.getColumnIndexOrThrow("fix_bearing"));
                report.fix = fix;
                report.extraPoint = ExtraPointCodec.fromBytes(c.getBlob(c.getColumnIndexOrThrow("extra_point")));
                reports.add(report);
            }
        }
        return reports;
    }

    /** Deletes the rows up to and with the sequence; the count deleted. */
    public int deleteBefore(long sequence) {
        return getWritableDatabase().delete(TABLE, "id <= ?", new String[] {String.valueOf(sequence)});
    }

    public int deleteAll() {
        return getWritableDatabase().delete(TABLE, null, null);
    }
}
