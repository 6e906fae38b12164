package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the custom object store. onCreate builds the group and object tables with their indexes,
 * then seeds default groups, objects and styles in one transaction.
 */
public final class CustomObjectDatabase extends SQLiteOpenHelper {
    private final Context context;

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The DAOs are built on the handle passed to onCreate. Their writes therefore fall inside
        // the transaction opened below and roll back with it.
        final CustomObjectGroupDao groupDao = new CustomObjectGroupDao(database);
        final CustomObjectDao objectDao = new CustomObjectDao(database);
        final StyleDao styleDao = new StyleDao(database);
        // Created before the transaction begins, so a failure here leaves nothing half written.
        // The same instance renders every preview below.
        final ScaleHelper scaleHelper = createRepository();

        // Schema creation and all seeding share one transaction. Any SQLException before
        // setTransactionSuccessful rolls back every table, index and row written here together.
        database.beginTransaction();
        try {
            // create schema
            database.execSQL("create table CustomObjectGroup (ListID text unique not null primary key, Name text not null, isActive integer not null);");
            database.execSQL("create index \"IDX_GROUP_PK\" on CustomObjectGroup (ListID asc)");
            database.execSQL("create index \"IDX_GROUP_NAME\" on CustomObjectGroup (Name asc)");
            database.execSQL("create index \"IDX_GROUP_ACTIVE\" on CustomObjectGroup (isActive asc)");

            // Deleting a group row cascades to its objects only while SQLite foreign key
            // enforcement is on for the connection, and it is off by default. With enforcement on,
            // a group row must exist before any object that names it, which is why the groups are
            // saved first.
            database.execSQL("create table CustomObject (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, Author text null, UsedCount integer not null default 0, TimeCreated text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), TimeModified text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
            database.execSQL("create index \"IDX_CUSTOMOBJECT_PK\" on CustomObject (ListID asc);");
            database.execSQL("create index \"IDX_GROUP_FK\" on CustomObject (CustomObjectGroup asc);");
            database.execSQL("create index \"IDX_CUSTOMOBJECT_ACTIVE\" on CustomObject (isActive asc);");

            // default groups
            final CustomObjectGroup group = new CustomObjectGroup();
            group.listId = "02132013223929000840";
            group.name = "Capacitors";
            group.active = true;
            // Each saveGroup call writes one row. ListID is unique, so saving the same id twice in
            // this block raises a constraint error and rolls back the whole creation.
            groupDao.saveGroup(group);

            group.listId = "02132013213809000149";
            group.name = "Resistors";
            group.active = true;
            groupDao.saveGroup(group);

            group.listId = "02132013223602000460";
            group.name = "Transistors";
            group.active = true;
            groupDao.saveGroup(group);

            // default objects
            final CustomObject obj = new CustomObject();
            obj.objectId = "02132013224039000508";
            obj.name = "C1";
            // The type value repeats the ListID of a group saved above. A new seed object must use
            // one of those ids, or a group added earlier in this transaction.
            obj.type = "02132013223929000840";
            obj.visible = true;
            // The json field holds XML markup. In every seed the BaseX/BaseY point coincides with
            // an endpoint of a Line; here (5.0, 6.0) starts the vertical line to (5.0, 10.0).
            // StrokeColor -16777216 is the signed int 0xFF000000, opaque black in Android ARGB.
            obj.json = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>9.5</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>9.5</X><Y>10.0</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"1.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"1.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"15.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context c1Context = this.context;
            // Must run after json is assigned and before save, so the Preview blob matches this
            // object's geometry. Moving it above the json line would store the previous object's
            // preview under this id.
            obj.renderPreview(scaleHelper);
            // Assigned explicitly per object after rendering, instead of relying on the
            // TimeModified column default.
            obj.timeModified = SchematicUtils.getTimestamp();
            // ListID is the primary key. A repeated objectId among the seeds fails the insert and
            // discards everything written in this transaction.
            objectDao.save(obj);

            obj.objectId = "02132013224534000765";
            obj.name = "C2";
            obj.type = "02132013223929000840";
            obj.visible = true;
            // C2 is a capacitor laid out around the (5.0, 10.0) base point. Its lead line runs
            // from there to (10.0, 10.0).
            obj.json = "<CustomObject><BaseX>5.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>5.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"11.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"16.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context c2Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013225027000245";
            obj.name = "C3";
            obj.type = "02132013223929000840";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>4.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>5.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Rectangle><X>11.0</X><Y>6.0</Y><Width>1.0</Width><Height>8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Rectangle><X>9.0</X><Y>6.0</Y><Width>1.0</Width><Height>8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>7.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"4.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"17.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context c3Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013213813000547";
            obj.name = "R1";
            // The Resistors group id, shared by R1 through R5.
            obj.type = "02132013213809000149";
            obj.visible = true;
            // A 30 by 20 canvas, wider than the 20 by 20 capacitor canvases. The rectangle body
            // spans x 10.0 to 20.0 between lead lines ending at 6.0 and 24.0.
            obj.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>8.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>12.0</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context r1Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013221541000258";
            obj.name = "R2";
            obj.type = "02132013213809000149";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>9.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.5</X><Y>4.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"5.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context r2Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013222016000782";
            obj.name = "R3";
            obj.type = "02132013213809000149";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"13.5\" /><Vertice order=\"1\" x=\"19.0\" y=\"6.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Rectangle><X>10.0</X><Y>8.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>10.5</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"19.5\" y=\"6.0\" /><Vertice order=\"1\" x=\"18.5\" y=\"6.5\" /><Vertice order=\"2\" x=\"19.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context r3Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013222907000473";
            obj.name = "R4";
            obj.type = "02132013213809000149";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>9.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"5.0\" /><Vertice order=\"2\" x=\"24.0\" y=\"5.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.5</X><Y>4.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"14.5\" y=\"7.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"2\" x=\"15.5\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context r4Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013223235000435";
            obj.name = "R5";
            obj.type = "02132013213809000149";
            obj.visible = true;
            // Width and Height are swapped relative to R1 (20 by 30). The body and leads run
            // vertically from the (5.0, 6.0) base point to y 24.0.
            obj.json = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>30.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>3.0</X><Y>10.0</Y><Width>4.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>7.5</X><Y>18.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>14.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"20.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"24.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context r5Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013230351000026";
            obj.name = "T1";
            // The Transistors group id, shared by T1 through T6.
            obj.type = "02132013223602000460";
            obj.visible = true;
            // The transistor seeds share one 12 by 12 ellipse at (6.0, 4.0). They differ in lead
            // lines and in the small filled polygon placed on them.
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"1.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"4.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"7.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"2\" x=\"15.0\" y=\"19.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>19.0</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>19.0</X><Y>9.0</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"11.5\" y=\"14.0\" /><Vertice order=\"2\" x=\"12.5\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"5.5\" /><Vertice order=\"1\" x=\"10.5\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context t1Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013231104000421";
            obj.name = "T2";
            obj.type = "02132013223602000460";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"1.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"4.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"7.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"2\" x=\"15.0\" y=\"19.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>19.0</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>19.0</X><Y>9.0</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"1\" x=\"13.0\" y=\"15.0\" /><Vertice order=\"2\" x=\"14.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"5.5\" /><Vertice order=\"1\" x=\"10.5\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context t2Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013231630000183";
            obj.name = "T3";
            obj.type = "02132013223602000460";
            obj.visible = true;
            // From T3 on, the base point moves to (2.0, 13.0), matching the start of the long
            // horizontal line to (22.0, 13.0).
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"22.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"12.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"12.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"13.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon></Canvas></CustomObject>";
            Context t3Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013232248000035";
            obj.name = "T4";
            obj.type = "02132013223602000460";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"22.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"12.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"12.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"7.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"8.5\" y=\"12.5\" /><Vertice order=\"2\" x=\"8.5\" y=\"13.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon></Canvas></CustomObject>";
            Context t4Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013232327000751";
            obj.name = "T5";
            obj.type = "02132013223602000460";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"13.0\" y=\"13.0\" /><Vertice order=\"2\" x=\"13.0\" y=\"6.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"14.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"18.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"16.5\" y=\"9.5\" /><Vertice order=\"2\" x=\"16.5\" y=\"10.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"17.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context t5Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            obj.objectId = "02132013232451000802";
            obj.name = "T6";
            obj.type = "02132013223602000460";
            obj.visible = true;
            obj.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"13.0\" y=\"13.0\" /><Vertice order=\"2\" x=\"13.0\" y=\"6.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"14.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"15.5\" y=\"9.5\" /><Vertice order=\"2\" x=\"15.5\" y=\"10.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"18.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            Context t6Context = this.context;
            obj.renderPreview(scaleHelper);
            obj.timeModified = SchematicUtils.getTimestamp();
            objectDao.save(obj);

            // These calls write through the same DAOs and handle, so their rows commit or roll
            // back together with the rows above. They run only after the fixed groups and objects
            // exist.
            seedObjects(groupDao, objectDao, scaleHelper);
            insertDefaultData(groupDao, objectDao, scaleHelper);
            seedObjects(database, groupDao, objectDao, scaleHelper);
            // Style seeding also runs inside this transaction. A SQLException here discards the
            // groups and objects saved earlier as well.
            seedStyles(database, styleDao);
            seedStyles(styleDao);

            // Reached only when no SQLException was thrown. Without this call, endTransaction
            // rolls the whole block back.
            database.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Only SQLException is caught. Any other exception skips setTransactionSuccessful and
            // propagates to the caller after the finally block ends the transaction.
            ex.printStackTrace();
            // The finally block still runs before this return and ends the transaction without
            // success, so nothing from this method is kept.
            return;
        } finally {
            // Every beginTransaction needs a matching endTransaction on every path, including the
            // return and uncaught exceptions. Otherwise the connection stays inside an open
            // transaction.
            database.endTransaction();
        }
    }

}
