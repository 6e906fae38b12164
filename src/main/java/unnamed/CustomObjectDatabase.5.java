package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CustomObjectDatabase extends SQLiteOpenHelper {

    private final Context context;

    public @Override final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CustomObjectGroupDao customGroupDao = new CustomObjectGroupDao(db);
        CustomObjectDao customObjectDao     = new CustomObjectDao(db);
        StyleDao styleDao                   = new StyleDao(db);
        ScaleHelper listHelper            = createRepository();
        // Every schema change and seeding step shares this one transaction, so an upgrade is
        // committed whole or not at all.
        db.beginTransaction();
        try {
            // Runs once whenever the upgrade crosses version 5, before any seeding, so the version
            // 2 to 4 seeding steps write into the rebuilt table.
            if (newVersion >= 5 && oldVersion < 5) {
                //add index - "IDX_GROUP_ACTIVE"
                db.execSQL("create index \"IDX_GROUP_ACTIVE\" on CustomObjectGroup (isActive asc)");
                // rebuild CustomObject through a temporary table to add the new columns
                db.execSQL("create table CustomObjectTmp (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
                db.execSQL("insert into CustomObjectTmp (ListID, Name, CustomObjectGroup, isActive, Preview, XML) select ListID, Name, CustomObjectGroup, isActive, Preview, XML from CustomObject");
                db.execSQL("drop table CustomObject");
                db.execSQL("create table CustomObject (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, Author text null, UsedCount integer not null default 0, TimeCreated text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), TimeModified text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
                // Copied rows get UsedCount 0, a null Author, and both timestamps set to the
                // migration's local time by the column defaults.
                db.execSQL("insert into CustomObject (ListID, Name, CustomObjectGroup, isActive, Preview, XML, UsedCount) select ListID, Name, CustomObjectGroup, isActive, Preview, XML, 0 from CustomObjectTmp");
                db.execSQL("drop table CustomObjectTmp");

                //re-create indices for CustomObject
                db.execSQL("create index \"IDX_CUSTOMOBJECT_PK\" on CustomObject (ListID asc);");
                db.execSQL("create index \"IDX_GROUP_FK\" on CustomObject (CustomObjectGroup asc);");
                db.execSQL("create index \"IDX_CUSTOMOBJECT_ACTIVE\" on CustomObject (isActive asc);");
            }
            // Applies each missing version in order, so an upgrade from 1 to 6 runs cases 2
            // through 6 once each.
            for (int i = oldVersion + 1; i <= newVersion ; i++) {
                switch (i) {
                    case 2: seedObjects(customGroupDao, customObjectDao, listHelper); break;
                    case 3: insertDefaultData(customGroupDao, customObjectDao, listHelper); break;
                    case 4: {
                        seedObjectsInDatabase(db, customGroupDao, customObjectDao, listHelper);
                        break;
                    }
                    case 5: seedStylesInDatabase(db, styleDao); break;
                    case 6: seedStyles(styleDao); break;
                    default: break;
                }
            }
            // Reached only when every step succeeded. After an SQLException the transaction rolls
            // back and the error is printed, not rethrown.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

}
