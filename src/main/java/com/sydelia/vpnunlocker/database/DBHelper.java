/*
 * Keeps every downloaded server in one SQLite table whose type column tells basic rows from
 * additional ones. putServers replaces one type's rows, and the queries and counts read them back,
 * rebuilding Server objects by column position.
 */
package com.sydelia.vpnunlocker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydelia.vpnunlocker.model.Server;

import java.util.ArrayList;
import java.util.List;

/** The downloaded servers, basic and additional, in one table. */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "servers";

    public DBHelper(Context context) {
        // Version 1 of servers.db; raising it runs onUpgrade, which drops all stored servers.
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE servers (hostName TEXT, ip TEXT, countryLong TEXT, countryShort TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS servers");
        onCreate(db);
    }

    /** Replaces the stored servers of the given type with these. */
    public void putServers(int type, List<Server> servers) {
        // The delete and the inserts share one transaction: if an insert throws before
        // setTransactionSuccessful, endTransaction rolls back and the old rows of this type stay;
        // rows of other types are not deleted.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "type = ?", new String[]{String.valueOf(type)});
            for (Server server : servers) {
                ContentValues values = new ContentValues();
                values.put("hostName", server.getHostName());
                values.put("ip", server.getIp());
                values.put("countryLong", server.getCountryLong());
                values.put("countryShort", server.getCountryShort());
                values.put("type", server.getType());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** One server of each country, ordered by the country's long name. */
    public List<Server> getUniqueCountries() {
        // SQLite keeps one arbitrary row per countryShort; sorting by long name puts Germany (DE)
        // before Japan (JP).
        return query("SELECT * FROM servers GROUP BY countryShort ORDER BY countryLong", null);
    }

    public List<Server> getServersByCountryCode(String countryShort) {
        return query("SELECT * FROM servers WHERE countryShort = ?", new String[]{countryShort});
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    public long getCountBasic() {
        return getCount(Server.TYPE_BASIC);
    }

    public long getCountAdditional() {
        return getCount(Server.TYPE_ADDITIONAL);
    }

    /**
     * Counts rows whose type equals the given value, for example 2 basic and 1 additional after
     * storing two and one rows.
     */
    private long getCount(int type) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "type = ?",
                new String[]{String.valueOf(type)});
    }

    private List<Server> query(String sql, String[] args) {
        List<Server> servers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // SELECT * returns columns in table order hostName, ip, countryLong, countryShort,
                // type, which matches the constructor's parameter order.
                servers.add(new Server(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4)));
            }
        } finally {
            // Closed in finally so a failing read still releases the cursor.
            cursor.close();
        }
        return servers;
    }
}
